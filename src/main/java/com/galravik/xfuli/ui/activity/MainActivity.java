/*
 * Runs the main screen: a five-tab bottom bar picks which of five fragments shows in the content
 * frame, and the wallet and cart tabs first send a logged-out user to LoginActivity. On creation
 * it asks the presenter for server time, then categories, and a source list. It also registers
 * with EventBus and, on Android N and later, a connectivity receiver, and starts background setup
 * and chat SDK login. Tab-switch events only record a pending tab, which onNewIntent applies;
 * login results come back through onActivityResult, which picks the tab to show. The cart badge
 * and the server clock offset are static so other code can reach them.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.baidu.location.LocationClient;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.utils.Utils;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.CategoryPresenter;
import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.service.NetReceiver;
import com.galravik.xfuli.ui.activity.contract.CakeGoodsView;
import com.galravik.xfuli.ui.fragment.CardListFragment;
import com.galravik.xfuli.ui.fragment.ClassifyFragment;
import com.galravik.xfuli.ui.fragment.HomeFragment;
import com.galravik.xfuli.ui.fragment.MineFragment;
import com.galravik.xfuli.ui.fragment.ShoppingCartFragment;
import com.galravik.xfuli.ui.fragment.BaseFragment;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.utils.LogUtils;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.StatusBarUtils;
import com.galravik.xfuli.utils.init.AppInitializer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, CakeGoodsView {


    /**
     * Assigned by MainActivity_ViewBinding, which is why these view fields are not private.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    /**
     * Connectivity broadcast action; initViews registers the receiver for it only on Android N and
     * later.
     */
    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public LocationClient locationClient = null;
    /**
     * List index equals tab position and fragment tag: 0 home, 1 classify, 2 cart, 3 card list, 4
     * mine. The tab constants and the addItem order in initBottomNavigation must keep this same
     * order.
     */
    private List<BaseFragment> fragments;

    /**
     * Static so the static updateCartBadge can reach it; it is null until initBottomNavigation
     * runs, and updateCartBadge does nothing until then.
     */
    private static ShapeBadgeItem cartBadge;
    /**
     * Set in createMainPresenter; initViews calls it straight away, so the presenter must be
     * created before initViews runs.
     */
    private CategoryPresenter categoryPresenter;
    /**
     * 是否有待切换的Tab
     */
    private boolean pendingTabSwitch = false;

    /**
     * 账户中心
     */
    private final int walletTab = 3;

    /**
     * 资源列表
     */
    private final int classifyTab = 1;

    /**
     * 个人中心
     */
    private final int mineTab = 4;

    /**
     * 购物车
     */
    private final int cartTab = 2;

    /**
     * 待切换的Tab
     */
    private int pendingTabPosition = 0;

    /**
     * 网络恢复
     */
    public static final int STATE_NETWORK_RESTORED = 151;

    /**
     * 刷新首页
     */
    public static final int REQUEST_REFRESH_HOME = 152;

    /**
     * Handled like REQUEST_REFRESH_HOME in onActivityResult: whatever the result code, the home
     * fragment relocates.
     */
    public static final int REQUEST_REFRESH_CART = 153;

    /**
     * 切换Tab
     */
    public static final int STATE_TAB_SWITCH = 198;

    private static final int REQUEST_UNUSED_PERMISSION = 99;
    /**
     * 登录
     */
    public static final int REQUEST_LOGIN_WALLET = 154;
    /**
     * 登录
     */
    public static final int REQUEST_LOGIN_CART = 156;


    /**
     * Stays null below Android N, which is why onDestroy checks it before unregistering.
     */
    private NetReceiver netReceiver;
    /**
     * Millisecond timestamps of the last two back presses; the second must come less than 1000 ms
     * after the first to exit.
     */
    private long firstBackPressTime;
    private long secondBackPressTime;
    /**
     * In a STATE_TAB_SWITCH event this value is handled the same as position 0, the home tab.
     */
    public static final int UNSET_TAB_POSITION = 100;
    public static String pendingHint;
    /**
     * 再按一次返回
     */
    private boolean backPressedOnce = true;

    /**
     * Delegates to createMainPresenter so the same object is also kept in categoryPresenter under
     * its own type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    protected CategoryPresenter createMainPresenter() {
        categoryPresenter = new CategoryPresenter();
        return categoryPresenter;
    }

    @Override
    protected void initViews() {
        // Clears the saved location city each time this screen is created.
        PreferenceUtils.getInstance().setLocationCity("");
        // Categories are loaded only after this server-time request answers. Both showServerTime and
        // showError call loadCategories, so they load whether or not the time request succeeds.
        categoryPresenter.loadServerTime();
        // Unregistered in onDestroy; onMessageEvent receives StateBean events only while
        // registered.
        EventBus.getDefault().register(this);
        // Fragments and the bar must exist before any selection, since onTabSelected indexes into
        // fragments.
        initFragments();
        initBottomNavigation();
        // Runs after initBottomNavigation because the badge exists only from then on; the stored
        // flag defaults to false when it was never written.
        updateCartBadge(PreferenceUtils.getInstance().getBoolean("cart_has_googs", false));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CONNECTIVITY_ACTION);
            netReceiver = new NetReceiver();
            this.registerReceiver(netReceiver, intentFilter);
        }
        categoryPresenter.loadSourceList();

        // Runs AppInitializer off the main thread with the application context, so the thread
        // keeps no reference to this activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在后台完成初始化
                AppInitializer.getInstance().init(getApplicationContext());
            }
        }).start();


        // Chat setup starts only when a network is present, the user is logged in and it has not
        // already succeeded.
        checkNetworkAndInitIm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so cart or login changes made on other screens show on the
        // badge.
        updateCartBadge(PreferenceUtils.getInstance().getBoolean("cart_has_googs", false));
    }

    /**
     * 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateBean stateBean) {
        // A network-restored event makes the home fragment relocate.
        if (stateBean.state == STATE_NETWORK_RESTORED) {
            LogUtils.d("hehe", "网络恢复了");
            refreshHomeFragment();

        } else if (stateBean.state == STATE_TAB_SWITCH) {
            int position = stateBean.position;
            int currentSelectedPosition = bottomNavigationBar.getCurrentSelectedPosition();
            // Positions 0 and UNSET_TAB_POSITION (100) both mean the home tab. They
            // set a pending switch only when the wallet, classify or mine tab is current; from
            // home or cart nothing is recorded.
            if (position == UNSET_TAB_POSITION || position == 0) {
                if (currentSelectedPosition == walletTab || currentSelectedPosition == classifyTab || currentSelectedPosition == mineTab || currentSelectedPosition == walletTab) {
                    pendingTabPosition = 0;
                    pendingTabSwitch = true;
                }
            } else {
                // Any other position is recorded if it differs from the current tab: position 2
                // arriving while tab 0 is shown sets pendingTabPosition to 2, which onNewIntent
                // applies later.
                if (position != currentSelectedPosition) {
                    pendingTabPosition = position;
                    pendingTabSwitch = true;
                } else {
                    //跳转到当前页面
                    pendingTabSwitch = false;
                }
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Pending switches are applied only here, when the activity is brought back with a new
        // intent; the flag is cleared either way, so each recorded switch is applied at most once.
        if (pendingTabSwitch) {
            bottomNavigationBar.selectTab(pendingTabPosition);
        }
        pendingTabSwitch = false;
    }

    /**
     * Selecting through the bar runs onTabSelected just as a tap would, so the home fragment is
     * shown.
     */
    public void selectHomeTab() {
        bottomNavigationBar.selectTab(0);
    }

    /**
     * Casts index 0, so the home fragment must stay first in the list.
     */
    public void refreshHomeFragment() {
        ((HomeFragment) fragments.get(0)).relocate();
        LogUtils.d("hehe", "重新定位了");
    }

    /**
     * After the activity is recreated, the fragment manager can still hold fragments added earlier
     * under tags "0" to "4". They are removed so they don't sit in the frame beside the fresh
     * instances.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new CardListFragment());
        fragments.add(new MineFragment());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fm.findFragmentByTag("" + i);
            if (fragment != null && fragment.isAdded())
                transaction.remove(fragment);
        }
        transaction.commit();
        // Only home is added now, tagged "0"; the other tabs are added the first time
        // onTabSelected shows them.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragments.get(0), "0").commit();
    }

    /**
     * 初始化底部Tab
     */
    private void initBottomNavigation() {
        // Items are added in list order, so their positions match the fragments list and the tab
        // constants.
        BottomNavigationItem item1 = new BottomNavigationItem(R.drawable.icon_home_selected, getResources().getString(R.string.home_home));

        item1.setInactiveIcon(getResources().getDrawable(R.drawable.icon_home_default));

        BottomNavigationItem item2 = new BottomNavigationItem(R.drawable.icon_shangpin_seletcted, getResources().getString(R.string.home_list));

        item2.setInactiveIcon(getResources().getDrawable(R.drawable.icon_shangpin_default));

        // A 5x5 dp dot for the cart tab; setHideOnSelect(false) keeps it visible while the cart
        // tab is selected.
        cartBadge = new ShapeBadgeItem()
                .setShape(0)
                .setAnimationDuration(200)
                .setShapeColorResource(R.color.textPink)
                .setSizeInDp(this, 5, 5).setHideOnSelect(false);

        BottomNavigationItem item3 = new BottomNavigationItem(R.drawable.icon_cart_seleceted, getResources().getString(R.string.home_cart));

        item3.setInactiveIcon(getResources().getDrawable(R.drawable.icon_cart_default));

        item3.setBadgeItem(cartBadge);

        BottomNavigationItem item4 = new BottomNavigationItem(R.drawable.icon_wallet_selected, getResources().getString(R.string.home_wallet));

        item4.setInactiveIcon(getResources().getDrawable(R.drawable.icon_wallet_default));

        BottomNavigationItem item5 = new BottomNavigationItem(R.drawable.icon_my_selected, getResources().getString(R.string.home_mine));

        item5.setInactiveIcon(getResources().getDrawable(R.drawable.icon_my_default));

        bottomNavigationBar
                .addItem(item1)
                .addItem(item2)
                .addItem(item3)
                .addItem(item4)
                .addItem(item5)
                .initialise();

        // From here on, each tab change calls onTabSelected.
        bottomNavigationBar.setTabSelectedListener(this);

    }

    /**
     * Logged out, the badge is always hidden. Logged in, it shows when cartHasGoods is true and is
     * otherwise hidden if visible. Static so other classes can call it; it does nothing before the
     * bar has been built.
     */
    public static void updateCartBadge(boolean cartHasGoods) {
        if (cartBadge != null) {
            if (!UserUtils.isLoggedIn())
                cartBadge.hide();
            else if (cartHasGoods)
                cartBadge.show();
            else if (!cartBadge.isHidden())
                cartBadge.hide();
        }
    }


    /**
     * The cart tab works the same way under REQUEST_LOGIN_CART: the badge is hidden first, and tab
     * 2 is chosen again on RESULT_OK. Any other tab, or either of these tabs when logged in, hides
     * every fragment and shows the chosen one.
     */
    @Override
    public void onTabSelected(int position) {
        // Wallet without a login opens login under REQUEST_LOGIN_WALLET and shows no fragment. On
        // RESULT_OK, onActivityResult selects tab 3 again; any other result falls back to tab 0.
        if ((position == walletTab) && !UserUtils.isLoggedIn()) {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN_WALLET);
        } else if ((position == cartTab) && !UserUtils.isLoggedIn()) {
            updateCartBadge(false);
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN_CART);

        } else {
            FragmentManager fm = getSupportFragmentManager();
            BaseFragment fragment = fragments.get(position);

            hideAllFragments(fm, position);
            // A fragment that is already added is just shown again, and the cart refreshes its
            // contents each time it is revisited.
            if (fragment.isAdded()) {
                fm.beginTransaction().show(fragment).commit();
                if (position == cartTab) {
                    ((ShoppingCartFragment) fragment).refreshCart();
                }
            } else {
                // First visit: remove, add under a tag equal to the position, then show, each in
                // its own commit. The tag is what initFragments looks up after recreation.
                fm.beginTransaction().remove(fragment).commit();
                fm.beginTransaction().add(R.id.fl_content, fragment, "" + position).commit();

                fm.beginTransaction().show(fragment).commit();
            }
            // The mine tab uses a transparent status bar; every other tab restores the colored
            // one.
            if (position == mineTab) {
                StatusBarUtils.setTransparentStatusBar(this);
            } else {
                StatusBarUtils.setStatusBarColor(this);
            }

        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Hides every fragment in the list, each in its own transaction, including the one
     * onTabSelected is about to show again.
     */
    private void hideAllFragments(FragmentManager fm, int position) {
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            fm.beginTransaction().hide(fragment).commit();
        }
    }


    /**
     * Two-press exit: a first press records the time and shows a toast. A second press within 1000
     * ms finishes the activity; otherwise the flag is reset and the method calls itself, so the
     * late press counts as a new first press. For example, presses at 0 and 800 ms exit, while
     * presses at 0 and 1500 ms show the toast again and start a new window at 1500.
     */
    @Override
    public void onBackPressed() {

        if (backPressedOnce) {
            firstBackPressTime = System.currentTimeMillis();
            ToastUtils.showShortToast("再按一次返回键退出");
            backPressedOnce = false;

        } else {
            secondBackPressTime = System.currentTimeMillis();
            if (secondBackPressTime - firstBackPressTime < 1000) {
                finish();
            } else {
                backPressedOnce = true;
                onBackPressed();
            }
        }

    }

    /**
     * Called after loadServerTime answers; starts the category load, then stores the clock offset.
     */
    @Override
    public void showServerTime(Long timestamp) {
        categoryPresenter.loadCategories();
        // Local seconds minus server seconds, so a positive value means the local clock is ahead:
        // local 1000100 s against server 1000000 s gives 100.
        timeDiff = System.currentTimeMillis() / 1000 - timestamp;
        LogUtils.d("hehe", "dif_time:" + timeDiff);

    }

    /**
     * Static so other code can read the offset without this activity. It stays 0 until showServerTime
     * runs.
     */
    public static long timeDiff = 0l;

    /**
     * On failure the categories still load; timeDiff keeps its previous value, which is 0 if
     * showServerTime never ran.
     */
    @Override
    public void showError(int errCode, String msg) {
        categoryPresenter.loadCategories();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("hehe", "requestCode:" + requestCode);
        LogUtils.d("hehe", "resultCode:" + resultCode);
        // These request codes relocate the home fragment whatever the result code.
        if (requestCode == REQUEST_REFRESH_HOME || requestCode == REQUEST_REFRESH_CART) {
            refreshHomeFragment();
        }
        if (requestCode == REQUEST_LOGIN_WALLET && resultCode == RESULT_OK) {
            bottomNavigationBar.selectTab(walletTab);
        }
        if (requestCode == REQUEST_LOGIN_CART && resultCode == RESULT_OK) {
            bottomNavigationBar.selectTab(cartTab);

        }
        // Any other result from either login returns to home; for example, backing out of a login
        // started from the cart tab selects tab 0.
        if ((requestCode == REQUEST_LOGIN_WALLET || requestCode == REQUEST_LOGIN_CART) && resultCode != RESULT_OK) {
            bottomNavigationBar.selectTab(0);

        }
    }

    @Override
    public void showCakes(List<GoodsCakeBean> cakes) {

    }

    @Override
    public void showCanalError(int errCode, String msg) {

    }

    /**
     * Caches the received list in preferences under "canal_list".
     */
    @Override
    public void showCanals(List<GoodsCanalBean> canals) {
        PreferenceUtils.getInstance().putObject("canal_list", canals);
    }

    @Override
    public void showListError(int errCode, String msg) {

    }

    /**
     * Without a network it only shows a toast; with one, it starts chat setup if the user is
     * logged in and MyApplicaiton.initialized is still false.
     */
    public void checkNetworkAndInitIm() {

        if (!Utils.isNetWorkConnected(this)) {

            Toast.makeText(this, "当前没有网络连接", Toast.LENGTH_SHORT).show();

        } else {
            if (!MyApplicaiton.initialized && UserUtils.isLoggedIn()) {
                initImChat();
            }
        }

    }

    /**
     * Static so it can be called without this activity. It does nothing when no user is stored;
     * otherwise it sets up the chat SDK on a new thread. The listener is set before init so the
     * result callback is caught. It writes MyApplicaiton.initialized, which checkNetworkAndInitIm
     * reads so setup is not started again after a success.
     */
    public static void initImChat() {
        final User user = UserUtils.getUser();
        if (user != null) {
            new Thread() {
                @Override
                public void run() {
                    IMChatManager.getInstance().setOnInitListener(new InitListener() {
                        @Override
                        public void oninitSuccess() {
                            MyApplicaiton.initialized = true;
                            Log.d("MobileApplication", "sdk初始化成功");
                        }

                        @Override
                        public void onInitFailed() {
                            MyApplicaiton.initialized = false;
                            Log.d("MobileApplication", "sdk初始化失败, 请填写正确的accessid");
                        }
                    });
                    // Logs in with the user's username and their numeric id turned into a string.
                    IMChatManager.getInstance().init(MyApplicaiton.getAppContext(), "com.galravik.KEFU_NEW_MSG", "YOUR_ACCESS_ID", user.getUserinfo().getUsername(), "" + user.getUserinfo().getId());
                }

            }.start();
        }
    }


    /**
     * Undoes both registrations from initViews; the null check covers Android versions below N,
     * where no receiver was registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }

    }
}
