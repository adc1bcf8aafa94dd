/*
 * Shows one product's detail screen: it loads the goods detail through the presenter, fills in the
 * name, prices, an image banner and an HTML body in a WebView, and then preloads the product's
 * specifications. The replies arrive through the GoodsDetailView callbacks. actionMode records
 * which action asked for specs, so the reply can mark the item sold out, open the spec popup, or
 * refresh the popup that is already open. The current selection (SKU, count, spec text and price)
 * lives in public fields that setSelectedSku and updateSelection write, and handleBuyAction reads
 * them to start an order or add to the cart. Scrolling fades the title bar in, shows the tabs,
 * syncs the selected tab and toggles the back-to-top button.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.OnPageChangedListener;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsDetailBean;
import com.galravik.xfuli.bean.GoodsSpecsBean;
import com.galravik.xfuli.bean.InventoryBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.GoodsDetailPresenter2;
import com.galravik.xfuli.sku.DetailSpecificationPopuWindow;
import com.galravik.xfuli.sku.SkuTable;
import com.galravik.xfuli.ui.activity.contract.GoodsDetailView;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.utils.StatusBarUtils;
import com.galravik.xfuli.utils.StringUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.view.ObservableScrollView;
import com.galravik.xfuli.view.StateLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements OnPageChangedListener, GoodsDetailView, ObservableScrollView.OnScrollChangedListener {

    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.iv_detail_back)
    ImageView ivDetailBack;
    @BindView(R.id.tv_shopping_cart)
    TextView tvShoppingCart;
    @BindView(R.id.iv_has_goods)
    ImageView ivHasGoods;
    @BindView(R.id.tv_detail_home)
    ImageView tvDetailHome;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.banner_head)
    LMBanners mLBanners;
    @BindView(R.id.iv_detail_totop)
    ImageView iv_detail_totop;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.v_titlebar_line)
    View vTitlebarLine;
    @BindView(R.id.tv_banner_current)
    TextView tvBannerCurrent;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_des)
    TextView tv_goods_des;
    @BindView(R.id.tv_bay_price)
    TextView tvBayPrice;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.webview_detail)
    WebView webvMingyueContent;
    @BindView(R.id.rl_goods_detail)
    RelativeLayout rl_goods_detail;
    @BindView(R.id.tv_go_bay)
    TextView tv_go_bay;
    @BindView(R.id.tv_add_shopping)
    TextView tvAddShopping;
    @BindView(R.id.tv_sold_out)
    TextView tv_sold_out;
    @BindView(R.id.rl_choose_goods_type)
    RelativeLayout rl_choose_goods_type;
    @BindView(R.id.tv_choose_title)
    TextView tvChooseTitle;
    @BindView(R.id.rl_no_shopping_cart)
    RelativeLayout rlNoShoppingCart;
    @BindView(R.id.rl_has_shopping_cart)
    RelativeLayout rlHasShoppingCart;
    @BindView(R.id.rl_go_bay)
    RelativeLayout rlGoBay;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    /**
     * Banner image URLs. bindGoodsDetail sets this to an empty list when the goods has no
     * pictures, and onPageChanged reads it for the page counter.
     */
    List<String> bannerUrls;
    private Context context;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque.
     * initViews sets it to 80dp.
     */
    private int titleBarHeight = 0;
    private String goodsId = "";
    /**
     * Set by loadSpecs before each spec request and read when the reply reaches showGoodsSpecs or
     * showSpecsError.
     */
    private int actionMode = 0;           //操作类型,0:详情  1:购买  2:加入购物车
    public static final String EXTRA_GOODS_ID = "goods_id";
    /**
     * Each buy or choose click replaces this timer, and its onFinish makes both buttons clickable
     * again.
     */
    private ClickDelayTimer countDownTimer;
    private GoodsDetailPresenter2 presenter;
    /**
     * Stays null until the first detail reply. Buy and spec-choosing clicks do nothing while it is
     * null.
     */
    private GoodsDetailBean goodsDetail;
    /**
     * Stays null until a spec reply arrives. Once it is set, the spec popup opens without a new
     * request.
     */
    private GoodsSpecsBean goodsSpecs;
    /**
     * Selection state read by handleBuyAction and by messageHandler. selectedInventory stays null
     * until a SKU is chosen, and an empty selectedPrice means the minimum goods price is shown
     * instead.
     */
    public InventoryBean selectedInventory = null;
    public String selectedSpecText = "";
    public String selectedPrice = "";
    public int selectedCount = 1;
    /**
     * True for the buy button and false for add-to-cart, so handleBuyAction knows which path to
     * take.
     */
    private boolean isBuyNow = true;
    /**
     * Goods type code from the detail. "1" and "3" use the layout without a cart button, and "3"
     * also routes buying to ConfirmOrderActivity.
     */
    private String goodsType;
    /**
     * Created on first use, then reused, and released in onDestroy.
     */
    private DetailSpecificationPopuWindow specPopup;
    /**
     * Last spec values passed to updateSelection. They are handed back to the popup so it reopens
     * with the same choice.
     */
    private List<SkuTable.SpecGroup.SpecValue> specList;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so the field and the base class hold the same presenter
        // instance.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * A subclass that overrides this must also assign the presenter field, because every request
     * goes through that field.
     */
    protected GoodsDetailPresenter2 newPresenter() {
        presenter = new GoodsDetailPresenter2();
        return presenter;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTransparentStatusBar(this);
        context = this;
        statelayout.showLoading();
        // The goods id normally comes from the extra. When the intent carries a data URI, its "id"
        // query parameter replaces it, and the id becomes null if that parameter is absent.
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        Uri data = getIntent().getData();
        if (data != null) {
            goodsId = data.getQueryParameter("id");
        }
        // Restores the cart badge from the stored flag. The key must match the one written in
        // showAddedToCart.
        setCartBadge(PreferenceUtils.getInstance().getBoolean("cart_has_googs", false));
        // onScrollChanged compares pixel offsets, so the 80dp fade range is converted to pixels
        // once here.
        titleBarHeight = DensityUtils.dp2px(context, 80);
        initTabs();
        initWebView();
        // Waits for the banner's first layout before listening to scrolls.
        setupScrollListener();

        // Retrying from the error state sends the same detail request again.
        statelayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View view) {
                loadGoodsDetail();
            }
        });
        loadGoodsDetail();
    }

    /**
     * Builds the two tabs with custom TextViews so their colors can be set directly. Each custom
     * view's parent is the tab's own view, which gets a position tag and a shared click handler
     * that scrolls the page.
     */
    private void initTabs() {
        TabLayout.Tab tab1 = tabLayout.newTab().setText("商品");
        tabLayout.addTab(tab1, 0);
        TabLayout.Tab tab2 = tabLayout.newTab().setText("详情");
        tabLayout.addTab(tab2, 1);

        final TextView tvCheck0 = new TextView(context);
        tvCheck0.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvCheck0.setGravity(Gravity.CENTER);
        tvCheck0.setText("商品");
        tab1.setCustomView(tvCheck0);
        // The parent of the custom view is the tab view. Tagging it with 0 or 1 lets the shared
        // listener tell which tab was tapped.
        View tabTemp1 = (View) tab1.getCustomView().getParent();
        tabTemp1.setTag(0);

        final TextView tvCheck1 = new TextView(context);
        tvCheck1.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvCheck1.setGravity(Gravity.CENTER);
        tvCheck1.setText("详情");
        tab2.setCustomView(tvCheck1);
        View tabTemp2 = (View) tab2.getCustomView().getParent();
        tabTemp2.setTag(1);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                if (tag == 0) {
                    // Jumping to the top also hides the tab bar and line, matching what
                    // onScrollChanged does at small offsets.
                    scrollview.scrollTo(0, 0);
                    tabLayout.setVisibility(View.GONE);
                    vTitlebarLine.setVisibility(View.GONE);
                    tvCheck0.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
                    tvCheck1.setTextColor(ContextCompat.getColor(context, R.color.color_gray_999999));
                } else {
                    // Scrolls so the detail section's top sits 75dp below the screen top, under
                    // the title bar. For example, with the section top at 1500px and 75dp equal to
                    // 225px, it scrolls to 1275.
                    int headMy = rl_goods_detail.getTop() - DensityUtils.dp2px(context, 75);
                    scrollview.scrollTo(0, headMy);
                    tvCheck1.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
                    tvCheck0.setTextColor(ContextCompat.getColor(context, R.color.color_gray_999999));
                }
            }
        };
        tabTemp1.setOnClickListener(listener);
        tabTemp2.setOnClickListener(listener);
        // Only recolors the tab labels. Selection also changes from onScrollChanged at the 400dp
        // mark, so both paths keep the colors in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    tvCheck0.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
                    tvCheck1.setTextColor(ContextCompat.getColor(context, R.color.color_gray_999999));
                } else {
                    tvCheck1.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
                    tvCheck0.setTextColor(ContextCompat.getColor(context, R.color.color_gray_999999));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Called on every successful detail bind. The banner is given MATCH_PARENT width (-1) and a
     * height equal to the screen width, so it is square.
     */
    private void initBanner() {
        mLBanners.setLayoutParams(new RelativeLayout.LayoutParams(-1, DensityUtils.getScreenWidth(context)));
        mLBanners.setAdapter(new BannerHolder(context), bannerUrls);
        mLBanners.setAutoPlay(false);                       //是否自动播放轮播
        mLBanners.setVertical(false);                        //是否垂直显示
        mLBanners.setScrollDurtion(500);                    //滑动速度
        mLBanners.setCanLoop(false);                         //是否开启无限轮播
        mLBanners.setSelectIndicatorRes(R.drawable.guide_pink_point);               // 设置指示器资源，选中资源图片
        mLBanners.setUnSelectUnIndicatorRes(R.drawable.guide_gray_point);           // 设置指示器资源，未选中资源图片
        mLBanners.setHoriZontalTransitionEffect(com.allure.lbanners.transformer.TransitionEffect.Default);       //设置水平滚动效果
        mLBanners.setDurtion(2000);                         //滚动间隔
        mLBanners.hideIndicatorLayout();                       // 隐藏指示器
        mLBanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_RIGHT);           //设置指示器的位置
        // Page changes update the "n/total" counter through onPageChanged.
        mLBanners.setOnPageChangedListener(this);
    }

    private void initWebView() {
        webvMingyueContent.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webvMingyueContent.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBlockNetworkImage(false); // 关闭阻止加载网络图片的设置
        webvMingyueContent.getSettings().setSaveFormData(false);
        webvMingyueContent.getSettings().setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true); // 使视图中的内容自适应
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= 19) {
            // Remote WebView debugging is on only for debuggable builds. The API 19 check guards a
            // method that does not exist on older versions.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets http resources load inside https content on API 21 and later, where the mode
            // setting exists.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webvMingyueContent.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        webvMingyueContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link other than about:blank opens in WebViewActivity with the URL as an
                // extra. Returning true keeps this view on the product HTML.
                if (!url.equals("about:blank")) {
                    Intent intent = new Intent(GoodsDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webvMingyueContent != null) {
                    // After each page finish, runs Nirvana.ready() in the page, so the loaded
                    // HTML's script is expected to define it.
                    webvMingyueContent.loadUrl("javascript: Nirvana.ready()");
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
    }

    private void loadGoodsDetail() {
        // The reply arrives in showGoodsDetail or showError.
        presenter.getGoodsDetail(goodsId);
    }

    public void loadSpecs(int mode) {
        // The mode is stored before the request, so showGoodsSpecs reacts according to the action
        // that asked for the specs.
        actionMode = mode;
        presenter.getGoodsSpecs(goodsId);
    }

    /**
     * Stores the chosen SKU and quantity for handleBuyAction and the choose title. It does not
     * refresh the views; updateSelection does that.
     */
    public void setSelectedSku(InventoryBean sku, int count) {
        selectedInventory = sku;
        selectedCount = count;
    }

    /**
     * Stores the selection and refreshes the title and price right away. Calling handleMessage
     * directly runs it on the caller's thread instead of queueing it, so this must be called on
     * the UI thread.
     */
    public void updateSelection(List<SkuTable.SpecGroup.SpecValue> specList, String selectStr, String selectedPrice) {
        this.specList = specList;
        this.selectedSpecText = selectStr;
        this.selectedPrice = selectedPrice;
        Message msg = new Message();
        msg.what = 0;
        messageHandler.handleMessage(msg);
    }

    /**
     * 显示商品详情
     * 只有在售的商品才有规格信息.
     */
    private void bindGoodsDetail(GoodsDetailBean goods) {
        // Any on_sale value other than "1" switches to the sold-out state, and nothing else is
        // bound.
        if (!goods.getOn_sale().equals("1")) {
            statelayout.showSoldOut();
        } else {
            goodsType = goods.getGoods_type();
            if (TextUtils.equals("1", goodsType) || TextUtils.equals("3", goodsType)) {
                rlNoShoppingCart.setVisibility(View.VISIBLE);
            } else {
                rlHasShoppingCart.setVisibility(View.VISIBLE);
            }
            // Mode 0 preloads specs without opening the popup, so an empty inventory can disable
            // buying before the user taps.
            loadSpecs(0);
            //显示操作区域
            rlGoBay.setVisibility(View.VISIBLE);
            tv_goods_name.setText(goods.getGoods_name());
            tv_goods_des.setText(goods.getGoods_desc());
            tv_goods_price.setText(PriceUtils.formatPrice(goods.getGoods_min_price()) + "");
            tvBayPrice.setText("售价: " + PriceUtils.formatPrice(goodsDetail.getGoods_min_price()) + "点");

            // A null or empty picture list gives an empty banner and the counter "0/0".
            if (goods.getDetail_pic() == null || goods.getDetail_pic().size() < 1) {
                bannerUrls = new ArrayList<>();
                tvBannerCurrent.setText("0/" + bannerUrls.size());
            } else {
                bannerUrls = goods.getDetail_pic();
                tvBannerCurrent.setText("1/" + bannerUrls.size());
            }
            initBanner();

            //显示详情页面,是Html,需要加上头尾
            String body = goods.getGoods_detail();
            // The stored detail is a body fragment, so a shared head and foot wrap it into a full
            // HTML document.
            String content_html = StringUtils.getHtmlHead() + body + StringUtils.getHtmlFoot();
            // With a null base URL, relative links in the body have no site to resolve against.
            webvMingyueContent.loadDataWithBaseURL(null, content_html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void showGoodsDetail(GoodsDetailBean goods) {
        // Must come before bindGoodsDetail, which reads this field for the price line.
        goodsDetail = goods;
        // Content is shown first so that bindGoodsDetail can still switch to the sold-out state.
        statelayout.showContent();
        bindGoodsDetail(goods);
    }

    @Override
    public void showError(int errorNo, String strMsg) {
        statelayout.showErrorHint(strMsg);
    }

    @Override
    public void showGoodsSpecs(GoodsSpecsBean specs) {
        goodsSpecs = specs;
        switch (actionMode) {
            case 0:
                // An empty inventory disables the buy button and the spec chooser, fades the buy
                // and add-to-cart texts, and shows the sold-out label.
                if (specs.getInventory().size() < 1) {
                    tv_go_bay.setClickable(false);
                    rl_choose_goods_type.setClickable(false);
                    tv_sold_out.setVisibility(View.VISIBLE);
                    tv_go_bay.setTextColor(ContextCompat.getColor(context, R.color.color_pink_f7d4d6));
                    tvAddShopping.setTextColor(ContextCompat.getColor(context, R.color.color_pink_f7d4d6));
                }
                break;

            case 1:
                showSpecPopup();
                break;

            case 2:
            // Modes 2 and above, and any unknown mode, also hide the popup when the inventory is
            // empty. Otherwise they refresh the popup if it is showing.
            default:
                if (specs.getInventory().size() < 1) {
                    tv_go_bay.setClickable(false);
                    rl_choose_goods_type.setClickable(false);
                    tv_sold_out.setVisibility(View.VISIBLE);
                    tv_go_bay.setTextColor(ContextCompat.getColor(context, R.color.color_pink_f7d4d6));
                    tvAddShopping.setTextColor(ContextCompat.getColor(context, R.color.color_pink_f7d4d6));
                    specPopup.dismiss();
                } else {
                    if (specPopup != null && specPopup.isShowing()) {
                        specPopup.refreshView();
                    }
                }
                break;
        }
    }

    @Override
    public void showSpecsError(int errorNo, String strMsg) {
        // In mode 1 the buttons are re-enabled at once instead of waiting for the timer. Spec
        // errors in mode 0 show no message.
        if (actionMode == 1) {
            rl_choose_goods_type.setClickable(true);
            tv_go_bay.setClickable(true);
            ToastUtils.showShortToast(strMsg);
        } else if (actionMode == 2) {
            ToastUtils.showShortToast(strMsg);
        }
    }

    @Override
    public void showAddedToCart(BaseBean result) {
        dismissLoading();
        ToastUtils.showShortToast("加入购物车成功");
        setCartBadge(true);
        PreferenceUtils.getInstance().putBoolean("cart_has_googs", true);
    }

    @Override
    public void showAddToCartError(int errorNo, String strMsg) {
        dismissLoading();
        ToastUtils.showShortToast(strMsg);
    }


    /**
     * banner滑动到新的位置
     */
    @Override
    public void onPageChanged(int position) {
        // The position is zero-based, so position 2 of 5 images shows "3/5".
        tvBannerCurrent.setText((position + 1) + "/" + bannerUrls.size());
    }

    @OnClick({R.id.iv_detail_back, R.id.tv_detail_home, R.id.tv_shopping_cart, R.id.tv_add_shopping, R.id.rl_choose_goods_type, R.id.iv_detail_totop, R.id.tv_go_bay})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.tv_detail_home:
                // Posts the tab-switch event before starting MainActivity, then closes this
                // screen.
                EventBus.getDefault().post(new StateBean(MainActivity.STATE_TAB_SWITCH));
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_shopping_cart:
                // Opening the cart requires a login; without one, the login screen opens instead.
                if (UserUtils.isLoggedIn()) {
                    Intent intentShopping = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intentShopping);
                } else {
                    Intent intentLogin = new Intent(context, LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.tv_add_shopping:
                isBuyNow = false;
                handleBuyAction();
                break;
            case R.id.rl_choose_goods_type:
                // Works only after the detail has loaded. Both buttons are disabled for 2 seconds
                // against repeat taps. The popup opens at once when specs are cached; otherwise
                // they are fetched in mode 1 and the popup opens on reply.
                if (goodsDetail != null) {
                    rl_choose_goods_type.setClickable(false);
                    tv_go_bay.setClickable(false);
                    countDownTimer = new ClickDelayTimer(2000, 500);
                    countDownTimer.start();
                    if (goodsSpecs != null) {
                        showSpecPopup();
                    } else {
                        loadSpecs(1);
                    }
                }
                break;

            case R.id.tv_go_bay:
                isBuyNow = true;
                handleBuyAction();
                break;

            case R.id.iv_detail_totop:
                scrollview.scrollTo(0, 0);
                tabLayout.setVisibility(View.GONE);
                vTitlebarLine.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Disables both buttons for 2 seconds and sends logged-out users to login. With a chosen SKU
     * it either starts the order screen or adds to the cart. Without one it opens the spec popup
     * first.
     */
    private void handleBuyAction() {
        if (goodsDetail != null) {
            rl_choose_goods_type.setClickable(false);
            tv_go_bay.setClickable(false);
            countDownTimer = new ClickDelayTimer(2000, 500);
            countDownTimer.start();

            if (UserUtils.isLoggedIn()) {
                if (selectedInventory != null) {
                    if (isBuyNow) {
                        Intent intent = new Intent();
                        if (TextUtils.equals("3", goodsType)) {
                            intent.setClass(GoodsDetailActivity.this, ConfirmOrderActivity.class);
                        } else {
                            intent.setClass(GoodsDetailActivity.this, ConfirmOrder2Activity.class);
                        }
                        // Stock and buy limit are parsed with Integer.valueOf, so a non-numeric
                        // value throws NumberFormatException here.
                        intent.putExtra("mustCount", Integer.valueOf(selectedInventory.getStock()));
                        intent.putExtra("buyLimitCount", Integer.valueOf(selectedInventory.getBuy_limit()));
                        intent.putExtra("goodsCount", selectedCount);
                        intent.putExtra("sku", selectedInventory);
                        intent.putExtra("goodsDetail", goodsDetail);
                        // The order screen gets the SKU's own price, not the per-count total shown
                        // in the price line.
                        intent.putExtra("price", selectedInventory.getGoods_price());
                        startActivity(intent);
                    } else {
                        // This loading is closed by showAddedToCart or showAddToCartError.
                        showLoading(false);
                        // The quantity is sent as text. The result arrives in showAddedToCart or
                        // showAddToCartError.
                        presenter.addToCart(selectedInventory.getSku_id(), selectedCount + "", "1");
                    }
                } else {
                    // No SKU chosen yet, so the user picks one first. Buying does not proceed
                    // until the button is tapped again.
                    if (goodsSpecs != null) {
                        showSpecPopup();
                    } else {
                        loadSpecs(1);
                    }
                }

            } else {
                Intent intentLogin = new Intent(context, LoginActivity.class);
                startActivity(intentLogin);
            }
        }
    }

    /**
     * goodsDetail and goodsSpecs are passed only when the popup is created. Later calls reuse that
     * popup and only restore the last selection before showing it.
     */
    private void showSpecPopup() {
        if (specPopup == null) {
            specPopup = new DetailSpecificationPopuWindow(this, goodsDetail, goodsSpecs);
        }
        specPopup.setSelectedSpecs(specList);
        specPopup.show();
    }

    // 更新购物车按钮
    public void setCartBadge(boolean hasGoods) {
        // The badge shows only when the user is logged in and the flag is true.
        if (UserUtils.isLoggedIn() && hasGoods) {
            ivHasGoods.setVisibility(View.VISIBLE);
        } else {
            ivHasGoods.setVisibility(View.GONE);
        }
    }

    /**
     * banner布局渲染后,滑动的时候才可以同步
     */
    private void setupScrollListener() {
        mLBanners.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so the scroll listener is
                // attached only once.
                mLBanners.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollview.setScrollViewListener(GoodsDetailActivity.this);
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView who, int x, int y, int oldx, int oldy) {
        if (y <= 0) {   //设置标题的背景颜色
            rlTitleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 0 && y <= titleBarHeight) { //滑动距离在范围内时，背景透明度渐变
            // Alpha grows linearly with the offset. For example, with titleBarHeight 240px and y =
            // 60, scale is 0.25, alpha is 63.75, and the cast gives 63.
            float scale = (float) y / titleBarHeight;
            float alpha = (255 * scale);
            tabLayout.setVisibility(View.GONE);
            vTitlebarLine.setVisibility(View.GONE);
            rlTitleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {    //滑动超出范围后显示标签栏并设置不透明背景
            tabLayout.setVisibility(View.VISIBLE);
            vTitlebarLine.setVisibility(View.VISIBLE);
            rlTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }

        // Shows the button past 600dp but hides it only below 40dp, so offsets in between keep its
        // current state. It is shown only when it is INVISIBLE, not GONE.
        if (y > DensityUtils.dp2px(context, 600)) {
            if (iv_detail_totop.getVisibility() == View.INVISIBLE) {
                iv_detail_totop.setVisibility(View.VISIBLE);
            }
        } else {
            if ((iv_detail_totop.getVisibility() == View.VISIBLE) && y < DensityUtils.dp2px(context, 40)) {
                iv_detail_totop.setVisibility(View.INVISIBLE);
            }
        }

        // The selected tab follows the 400dp mark. At exactly 400dp neither branch runs and the
        // tab stays as it is.
        if (y > DensityUtils.dp2px(context, 400)) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                tabLayout.getTabAt(1).select();
            }
        } else if (y < DensityUtils.dp2px(context, 400)) {
            if (tabLayout.getSelectedTabPosition() == 1) {
                tabLayout.getTabAt(0).select();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the banner's timer task and lets the popup release its resources when the screen
        // is destroyed.
        mLBanners.clearImageTimerTask();
        if (specPopup != null) {
            specPopup.releaseResources();
        }
    }

    /**
     * A 2-second lock for the buy and spec buttons. Ticks do nothing, and finishing makes both
     * buttons clickable again.
     */
    class ClickDelayTimer extends CountDownTimer {
        public ClickDelayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            rl_choose_goods_type.setClickable(true);
            tv_go_bay.setClickable(true);
        }
    }


    /**
     * Banner adapter. It inflates one item per URL and loads the image with a default placeholder.
     */
    public class BannerHolder implements com.allure.lbanners.adapter.LBaseAdapter<String> {
        private Context context;

        public BannerHolder(Context context) {
            this.context = context;
        }

        @Override
        public View getView(LMBanners lMBanners, Context context, int position, String obj) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.detial_banner_item, null);
            ImageView img = (ImageView) inflate.findViewById(R.id.iv_banner_image);
            ImageLoader.loadImage(context, obj, R.drawable.default_image_bg, img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return inflate;
        }
    }

    /**
     * Refreshes the choose title and price line. Only message code 0 is handled, and
     * updateSelection calls it directly.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (selectedInventory != null) {
                        // With a SKU chosen, the title shows the spec text and the count, for
                        // example "已选择: " followed by the spec text and " x2".
                        tvChooseTitle.setText("已选择: " + selectedSpecText + " x" + selectedCount);
                    } else {
                        tvChooseTitle.setText("选择规格");
                    }
                    if (TextUtils.isEmpty(selectedPrice)) {
                        tvBayPrice.setText("售价: " + PriceUtils.formatPrice(goodsDetail.getGoods_min_price()) + "点");
                    } else {
                        // The price is parsed as an integer and multiplied by the count, so "150"
                        // with count 2 shows 300. The total is shown raw, not through formatPrice,
                        // and a non-integer price throws.
                        int price = (Integer.parseInt(selectedPrice)) * selectedCount;
                        if (selectedInventory != null) {
                            tvBayPrice.setText("售价: " + price + "点");
                        } else {
                            // A price without a chosen SKU falls back to the goods' minimum price.
                            tvBayPrice.setText("售价: " + PriceUtils.formatPrice(goodsDetail.getGoods_min_price()) + "点");
                        }
                    }
                    break;
            }
        }
    };
}
