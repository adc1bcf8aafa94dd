/*
 * Shows the user's cards in a RecyclerView under an auto-playing banner. initData starts both
 * loads through CardBannerPresenter, which answers through the CardListView callbacks; those
 * switch the StateLayout between loading, content, empty-hint and error views and end any
 * pull-to-refresh. Cards reload on pull, on the state layout's retry (which also reloads banners),
 * and when a StateBean with CARD_REFRESH_STATE arrives over EventBus. Item and banner clicks open
 * card details, the goods list, or a URL through openUrl, which launches only links carrying one
 * fixed prefix. The banner timer follows onResume, onPause and onDestroy.
 */
package com.galravik.xfuli.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.MyCardAdapter;
import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.CardBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.CardBannerPresenter;
import com.galravik.xfuli.ui.activity.BindNewCardActivity;
import com.galravik.xfuli.ui.activity.CardInformationActivity;
import com.galravik.xfuli.ui.activity.GoodsListActivity;
import com.galravik.xfuli.ui.activity.LoginActivity;
import com.galravik.xfuli.ui.activity.contract.CardListView;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.LogUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.view.StateLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardListFragment extends BaseFragment implements CardListView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_bind_new_card)
    RelativeLayout rlBindNewCard;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.banner)
    LMBanners banner;
    private static final int REQUEST_CODE = 124;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Holds the last non-empty list from showCards; child clicks index into it by adapter
     * position, so it must match what the adapter shows. A null or empty result leaves it
     * unchanged.
     */
    private List<CardBean> cards;
    private MyCardAdapter adapter;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private CardBannerPresenter cardPresenter;
    /**
     * A StateBean carrying this value makes onMessageEvent show the loading view and reload the
     * cards; any other value is ignored.
     */
    public static final int CARD_REFRESH_STATE = 199;


    /**
     * cardPresenter is assigned only here, so createPresenter must run before initData or any
     * listener uses it.
     */
    public CardBannerPresenter newPresenter() {
        cardPresenter = new CardBannerPresenter();
        return cardPresenter;
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates, so the presenter handed to the base class and cardPresenter are one instance.
        return newPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the container only supplies layout params and the caller attaches
        // the view.
        return inflater.inflate(R.layout.fragment_card_list, container, false);
    }

    /**
     * Registers here and onDestroy unregisters. EventBus throws if the same subscriber registers
     * twice, so a new view of the same fragment does not register again.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sizes and configures the banner before banners are requested, so showBanners only has to
        // set the adapter.
        initBanner();
        cardPresenter.loadBanners("3");

        // The loading view stays until showCards or showError replaces it.
        stateLayout.showLoading();
        cardPresenter.loadCards();
        initRecyclerView();
        initListeners();
    }

    /**
     * Delivered on the main thread, so the views can be touched directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateBean state) {
        if (state.state == CARD_REFRESH_STATE) {
            LogUtils.d("hehe", "获取新的卡包数据");

            stateLayout.showLoading();
            cardPresenter.loadCards();
        }
    }

    private void initBanner() {
        // Width in pixels from the default display; the banner keeps a 3.75:1 ratio, e.g. 1080 px
        // wide gives 288 px, and 1000 gives 266 after the int cast drops 266.67.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The cast requires the banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        int height = (int) (width / 3.75);
        linearParams.height = height;
        banner.setLayoutParams(linearParams);
        banner.setAutoPlay(true);
        banner.setVertical(false);
        banner.setScrollDurtion(800);
        banner.setCanLoop(true);
        banner.setSelectIndicatorRes(R.drawable.guide_pink_point);
        banner.setUnSelectUnIndicatorRes(R.drawable.guide_gray_point);
        banner.setIndicatorBottomPadding(6);
        banner.setIndicatorWidth(5);
        banner.setHoriZontalTransitionEffect(TransitionEffect.Default);
        banner.setDurtion(3000);
        banner.showIndicatorLayout();
        banner.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
    }

    private void initListeners() {
        // Retry reloads both cards and banners but does not show the loading view first.
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View view) {
                cardPresenter.loadCards();
                cardPresenter.loadBanners("3");
            }
        });
        //下拉刷新
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads only the cards; showCards or showError ends the refresh
                // through finishRefresh.
                cardPresenter.loadCards();
            }
        });
    }

    private void initRecyclerView() {
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCardAdapter(cards);
        rv.setAdapter(adapter);
        // Child clicks dispatch on the clicked view's id; position indexes cards, which showCards
        // keeps in step with the adapter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_card_root:
                        // Cycles 0, 1, 2 by row, e.g. position 4 gives type 1; it is passed as
                        // card_type to the detail screen.
                        int cardType = position % 3;
                        Intent intent = new Intent(context, CardInformationActivity.class);
                        // The cast needs CardBean to be Serializable, otherwise it throws
                        // ClassCastException.
                        intent.putExtra("card_bean", (Serializable) cards.get(position));
                        intent.putExtra("card_type", cardType);
                        startActivity(intent);
                        break;
                    case R.id.tv_to_shopping:
                        String url = cards.get(position).getGoods_url();
                        openUrl(url);
                        break;
                    case R.id.tv_to_movie:
                        User user = UserUtils.getUser();
                        // The encrypted mobile number is appended to the card's movie URL with no
                        // separator, so the URL must end where the number belongs; getUser and its
                        // userinfo must be non-null here or this throws NullPointerException.
                        String userPhone = user.getUserinfo().getMobile_encrypted();
                        url = cards.get(position).getMovies_url() + userPhone;
                        openUrl(url);
                        break;
                    case R.id.tv_to_show:
                        Intent showListIntent = new Intent(context, GoodsListActivity.class);
                        showListIntent.putExtra("category_id", "5");
                        startActivity(showListIntent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void openUrl(String url) {
        // URLs without the fixed prefix are ignored silently; a null url throws
        // NullPointerException at contains.
        if (url.contains("welfare://app.example/")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            // No component is set, so resolution goes by action and data alone.
            intent.setComponent(null);
            // Targets the first matching activity directly, so no chooser appears. With no match,
            // nothing could open the link, so nothing is started.
            final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
            if (resolveInfos.size() > 0) {
                // Naming the first resolved activity's package and class makes the intent
                // explicit.
                intent.setClassName(resolveInfos.get(0).activityInfo.packageName, resolveInfos.get(0).activityInfo.name);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showCards(List<CardBean> result) {
        // Null or empty shows the empty hint and keeps the old cards and adapter data.
        if (result == null || result.size() == 0) {
            stateLayout.showEmptyHint("您还没有绑定卡片呢");
        } else {
            stateLayout.showContent();
            cards = result;
            adapter.setNewData(cards);
        }
        // Runs on both branches, as in showError, so a started pull-to-refresh is ended whatever
        // the result.
        finishRefresh(srl);
    }

    @OnClick(R.id.rl_bind_new_card)
    public void onViewClicked() {
        // Reached through the view binding's debounced click listener on rl_bind_new_card.
        startActivity(new Intent(context, BindNewCardActivity.class));
    }


    @Override
    public void showError(int code, String message) {
        // The message goes to both the error view and a toast; cards and the adapter keep their
        // data.
        stateLayout.showErrorHint(message);
        ToastUtils.showShortToast(message);
        finishRefresh(srl);
    }

    @Override
    public void showBanners(List<Banner> bannerList) {
        // A null or empty list changes nothing, so a banner hidden by showBannerError stays
        // hidden.
        if (bannerList!=null&&bannerList.size()>0) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerViewCreator(), bannerList);
        }
    }

    @Override
    public void showBannerError(int code, String message) {
        // Only a later non-empty showBanners makes the banner visible again.
        banner.setVisibility(View.GONE);
    }

    /**
     * Builds one view per Banner for LMBanners; tapping the image passes that banner's url to
     * handleUrl.
     */
    public class BannerViewCreator implements com.allure.lbanners.adapter.LBaseAdapter<Banner> {
        @Override
        public View getView(LMBanners lBanner, Context context, int position, final Banner item) {
            // Inflated with a null root, so the item root's layout_ attributes are not applied.
            View rootView = LayoutInflater.from(context).inflate(R.layout.home_banner_item, null);
            ImageView ivImage = rootView.findViewById(R.id.iv_banner_image);
            TextView ivTitle = rootView.findViewById(R.id.iv_banner_title);
            ImageLoader.loadImage(context, item.getImage(), R.drawable.default_image_bg, ivImage);

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getUrl();
                    handleUrl(url);
                }
            });
            return rootView;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The slide timer pauses while the fragment is not resumed and restarts in onResume.
        banner.stopImageTimerTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startImageTimerTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding's unbind sets banner to null, so it is checked before clearing the timer.
        if (banner != null) {
            banner.clearImageTimerTask();
        }
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    private void handleUrl(String url) {
        // Movie links need a login: for a logged-in user the encrypted mobile number is appended
        // before openUrl, otherwise LoginActivity opens and the link is dropped. Other URLs go
        // straight to openUrl, which still checks the prefix.
        if (url.contains("movies?")) {
            if (UserUtils.isLoggedIn()) {
                User user = UserUtils.getUser();
                url += user.getUserinfo().getMobile_encrypted();
                openUrl(url);
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        } else {
            openUrl(url);
        }
    }
}
