/*
 * Shows the detail page of one ticket product, fetched through GoodsDetailPresenter2 by a goods id
 * taken from the launch intent, and lets the user pick a sku and then buy it now or add it to the
 * cart. The presenter answers through the GoodsDetailView callbacks. showGoodsDetail fills the
 * header, prices and HTML description, then requests the specs, and showGoodsSpecs acts on the
 * reply according to pendingAction. Choices arrive through the public onInventorySelected and
 * onSkuSelected, which feed the buy and cart path and the bottom title and price line.
 * ClickDelayTimer blocks the choose and buy controls for two seconds after each such click.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.GoodsDetailPresenter2;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsDetailBean;
import com.galravik.xfuli.bean.GoodsSpecsBean;
import com.galravik.xfuli.bean.InventoryBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.sku.TicketSkuPopuWindow;
import com.galravik.xfuli.sku.SkuTable;
import com.galravik.xfuli.ui.activity.contract.GoodsDetailView;
import com.galravik.xfuli.utils.StringUtils;
import com.galravik.xfuli.utils.DateUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.utils.StatusBarUtils;
import com.galravik.xfuli.view.ObservableScrollView;
import com.galravik.xfuli.view.StateLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 电影票务下单详情页
 */
public class TicketDetailActivity extends BaseActivity implements GoodsDetailView {

    @BindView(R.id.iv_detail_back)
    ImageView ivDetailBack;
    @BindView(R.id.tv_detail_home)
    ImageView tvDetailHome;
    @BindView(R.id.iv_film_image)
    ImageView ivFilmImage;
    @BindView(R.id.tv_film_name)
    TextView tvFilmName;
    @BindView(R.id.tv_film_time)
    TextView tvFilmTime;
    @BindView(R.id.tv_film_cinema)
    TextView tvFilmCinema;
    @BindView(R.id.tv_film_address)
    TextView tvFilmAddress;//电影票下面的地址
    @BindView(R.id.tv_limit_price)
    TextView tvLimitPrice;//票的下限价格
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice;//票的上限价格
    @BindView(R.id.rl_choose_goods_type)
    RelativeLayout rlChooseGoodsType;
    @BindView(R.id.webview_detail)
    WebView webviewDetail;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.tv_go_bay)
    TextView tvGoBay;
    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;
    @BindView(R.id.iv_detail_totop)
    ImageView ivDetailTotop;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.tv_middle_line)
    TextView tvMiddleLine;//票的上下限连接线
    @BindView(R.id.tv_max_price_mark)
    TextView tvMaxPriceMark;
    @BindView(R.id.rl_go_bay)
    RelativeLayout rlGoBay; //底部购买布局
    @BindView(R.id.tv_choose_title)
    TextView tvChooseTitle;//选择的电影票的时间和场馆
    @BindView(R.id.tv_bay_price)
    TextView tvBayPrice;
    @BindView(R.id.tv_add_shopping)
    TextView tvAddShopping;
    @BindView(R.id.iv_has_goods)
    ImageView ivHasGoods;//是否有商品的标志
    @BindView(R.id.tv_shopping_cart)
    TextView tvShoppingCart;
    @BindView(R.id.rl_no_shopping_cart)
    RelativeLayout rlNoShoppingCart;
    @BindView(R.id.rl_has_shopping_cart)
    RelativeLayout rlHasShoppingCart;

    /**
     * The value is set only by requestSpecs and is read later, when showGoodsSpecs or
     * showSpecsError is called. Whichever request set it last decides how the reply is handled.
     */
    private int pendingAction = 0; // 0: refresh info 1: show sku 2: refresh sku
    private Context context;

    /**
     * Key for the goods id extra. In initViews, a launch Uri's "id" query parameter replaces this
     * value.
     */
    public static final String EXTRA_GOODS_ID = "goods_id";

    private GoodsDetailPresenter2 presenter;
    private String goodsId;
    /**
     * Null until the first specs reply arrives; while it is null, choosing a sku calls
     * requestSpecs(1) instead of opening the popup.
     */
    private GoodsSpecsBean goodsSpecs;
    /**
     * Created on the first showSkuPopup and reused after that; released in onDestroy.
     */
    private TicketSkuPopuWindow skuPopup;
    /**
     * Holds only the most recently started timer, and that is the one onDestroy cancels.
     */
    private ClickDelayTimer clickDelayTimer;

    //选择的商品库存
    public InventoryBean selectedInventory = null;
    /**
     * Set by onSkuSelected and shown in the choose title as "已选择: name xcount".
     */
    public String selectedSpecName = "";
    /**
     * Parsed as a whole number in the handler and multiplied by selectedCount, so it must hold
     * digits only when not empty.
     */
    public String selectedPrice = "";
    /**
     * Defaults to 1; sent as the goodsCount extra on buy and as the cart quantity on add.
     */
    public int selectedCount = 1;
    /**
     * Handed back to the popup each time it opens, so the earlier selection is restored.
     */
    private List<SkuTable.SpecGroup.SpecValue> skuItems;
    /**
     * Null until showGoodsDetail; while it is null, clicks on choose, buy and add to cart do
     * nothing.
     */
    private GoodsDetailBean goodsDetail;

    //立即购买，还是加入购物车
    private boolean buyNow = true;

    public void setBuyNow(boolean buyNow) { this.buyNow = buyNow; }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_detail;
    }

    /**
     * Keeps the instance in the field as well as returning it, so later requests go to the same
     * presenter that createPresenter hands out.
     */
    protected GoodsDetailPresenter2 initPresenter() {
        presenter = new GoodsDetailPresenter2();
        return presenter;
    }


    @Override
    protected void initViews() {
        StatusBarUtils.setTransparentStatusBar(this);
        context = this;
        // Loading stays until showGoodsDetail shows the content or showError shows the error hint.
        statelayout.showLoading();
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);

        // an id in the launch Uri takes precedence over the intent extra
        Uri uri = this.getIntent().getData();
        // getQueryParameter returns null when there is no id, so such a Uri leaves goodsId null
        // even if the extra was set.
        if (uri != null) {
            goodsId = uri.getQueryParameter("id");
        }

        initWebView();

        // Retry repeats only the detail request; specs are requested again once the detail binds.
        statelayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                requestGoodsDetail();
            }
        });

        requestGoodsDetail();
    }


    private void initWebView() {
        webviewDetail.getSettings().setJavaScriptEnabled(true);//启用js
        webviewDetail.getSettings().setDomStorageEnabled(true);
        webviewDetail.getSettings().setSupportMultipleWindows(true);
        webviewDetail.getSettings().setBlockNetworkImage(false);
        webviewDetail.getSettings().setSaveFormData(false);
        webviewDetail.getSettings().setAllowFileAccess(true);//启用file
        webviewDetail.getSettings().setLoadsImagesAutomatically(true);
        webviewDetail.getSettings().setUseWideViewPort(true);
        webviewDetail.getSettings().setLoadWithOverviewMode(true);
        webviewDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webviewDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView views, int progress) {

            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
        });

        webviewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;//在当前 WebView 中打开链接
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The binding's unbind sets webviewDetail to null, so this check skips the script
                // call once bindings are cleared.
                if (webviewDetail != null) {
                    // Runs the page's Nirvana.ready() after each load finishes.
                    webviewDetail.loadUrl("javascript: Nirvana.ready()");
                }
            }
        });
    }

    /**
     * One handler serves all seven clickable views; the view binding forwards each click here.
     */
    @OnClick({R.id.rl_choose_goods_type, R.id.iv_detail_back, R.id.tv_add_shopping, R.id.tv_detail_home, R.id.tv_go_bay, R.id.iv_detail_totop, R.id.tv_shopping_cart})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.tv_detail_home:
                EventBus.getDefault().post(new StateBean(MainActivity.STATE_TAB_SWITCH));
                startActivity(new Intent(this, MainActivity.class));//回到首页
                break;
            case R.id.iv_detail_totop:
                scrollview.scrollTo(0, 0);
                break;
            case R.id.rl_choose_goods_type:
                /*
                选择商品属性
                 */
                if (goodsDetail != null) {
                    // Both controls stay disabled until ClickDelayTimer's onFinish runs 2000 ms
                    // later.
                    rlChooseGoodsType.setClickable(false);
                    tvGoBay.setClickable(false);
                    clickDelayTimer = new ClickDelayTimer(2000, 500);
                    clickDelayTimer.start();
                    if (goodsSpecs != null) {
                        showSkuPopup();
                    } else {
                        // Action 1 makes showGoodsSpecs open the popup once the specs arrive.
                        requestSpecs(1);
                    }
                }
                break;
            case R.id.tv_go_bay://立即购买
                buyNow = true;
                buyOrAddToCart();
                break;
            case R.id.tv_add_shopping://加入购物车
                buyNow = false;
                buyOrAddToCart();
                break;
            case R.id.tv_shopping_cart:
                /*
                购物车
                 */
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
        }

    }

    /**
     * Needs goodsDetail and blocks the controls for two seconds. A logged-out user goes to login.
     * Without a chosen inventory, the popup opens, or the specs are fetched first. Buy now opens
     * ConfirmOrderActivity; otherwise the item goes to the cart behind a loading view.
     */
    private void buyOrAddToCart() {
        if (goodsDetail != null) {
            rlChooseGoodsType.setClickable(false);
            tvGoBay.setClickable(false);
            clickDelayTimer = new ClickDelayTimer(2000, 500);
            clickDelayTimer.start();
            if (UserUtils.isLoggedIn()) {
                //检测是否已登陆，没有的话跳转到登陆页面
                if (selectedInventory != null) {
                    //如果选择了商品
                    if (buyNow) {
                        //立即购买，跳转到确认订单页面
                        if (selectedInventory != null) {
                            Intent intent = new Intent(TicketDetailActivity.this, ConfirmOrderActivity.class);
                            // Stock and buy limit go as Integer extras named mustCount and
                            // buyLimitCount, next to the count, sku, detail and price.
                            intent.putExtra("mustCount", Integer.valueOf(selectedInventory.getStock()));
                            intent.putExtra("buyLimitCount", Integer.valueOf(selectedInventory.getBuy_limit()));
                            intent.putExtra("goodsCount", selectedCount);
                            intent.putExtra("sku", selectedInventory);
                            intent.putExtra("goodsDetail", goodsDetail);
                            intent.putExtra("price", selectedInventory.getGoods_price());
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast("所选择的规格不在了");
                        }
                    } else {
                        // 加入购物车
                        showLoading(false);
                        // The quantity is sent as a string; a count of 2 becomes "2".
                        presenter.addToCart(selectedInventory.getSku_id(), "" + selectedCount, "1");
                    }

                } else {
                    if (goodsSpecs != null) {
                        showSkuPopup();
                    } else {
                        requestSpecs(1);
                    }
                }
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    private void requestGoodsDetail() {
        presenter.getGoodsDetail(goodsId);
    }

    /**
     * Only the last caller's action counts: a second call before the reply arrives overwrites
     * pendingAction.
     */
    public void requestSpecs(int action) {
        pendingAction = action;
        presenter.getGoodsSpecs(goodsId);
    }

    /**
     * 是否显示有商品购物车的标志
     *
     * @param show
     */
    public void setHasGoodsVisible(boolean show) {
        if (show) {
            ivHasGoods.setVisibility(View.VISIBLE);
        } else {
            ivHasGoods.setVisibility(View.GONE);
        }
    }

    /**
     * 当选择了电影的时间，场馆，观影类型后，就重新设置数据
     *
     * @param selectedInventory
     * @param selectedCount
     */
    public void onInventorySelected(InventoryBean selectedInventory, int selectedCount) {
        // Only stores the values; the title and price refresh when onSkuSelected runs the handler.
        this.selectedInventory = selectedInventory;
        this.selectedCount = selectedCount;
    }

    public void onSkuSelected(List<SkuTable.SpecGroup.SpecValue> skuItems, String selectedSpecName, String selectedPrice) {
        this.skuItems = skuItems;
        this.selectedSpecName = selectedSpecName;
        this.selectedPrice = selectedPrice;
        // handleMessage is called directly rather than posted, so the title and price update at
        // once on the caller's thread.
        Message message = new Message();
        message.what = 0;
        handler.handleMessage(message);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (selectedInventory != null) {
                        // With spec name "A" and count 2 this shows "已选择: A x2".
                        tvChooseTitle.setText("已选择: " + selectedSpecName + " x" + selectedCount);
                    } else {
                        tvChooseTitle.setText("选择观看日期及票价");
                    }
                    // With no price chosen, the formatted minimum price is shown.
                    if (TextUtils.isEmpty(selectedPrice)) {
                        tvBayPrice.setText("售价: " + PriceUtils.formatPrice(goodsDetail.getGoods_min_price()) + "点");
                    } else {
                        // A price of "30" with count 3 shows 90, unformatted, unlike the
                        // minimum-price fallback, which goes through PriceUtils.formatPrice.
                        int price = Integer.parseInt(selectedPrice) * selectedCount;
                        // A price that came without a chosen inventory still falls back to the
                        // minimum price.
                        if (selectedInventory != null) {
                            tvBayPrice.setText("售价: " + price + "点");
                        } else {
                            tvBayPrice.setText("售价: " + PriceUtils.formatPrice(goodsDetail.getGoods_min_price()) + "点");
                        }
                    }
                    break;
            }

        }

    };

    private void bindGoodsDetail(GoodsDetailBean goodsDetail) {
        // Any on_sale value other than "1" shows the sold-out state and binds nothing else.
        if (!goodsDetail.getOn_sale().equals("1")) {
            statelayout.showSoldOut();
        } else {
            rlNoShoppingCart.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, goodsDetail.getList_pic(), R.drawable.default_image_bg, ivFilmImage);
            tvFilmName.setText(goodsDetail.getGoods_name());
            // The start date uses the dot format and the end date the month-day format, joined by
            // "-".
            tvFilmTime.setText(DateUtils.formatDate(goodsDetail.getStart_date(), DateUtils.dateDotFormat) + "-" + DateUtils.formatDate(goodsDetail.getEnd_date(), DateUtils.monthDayFormat));
            tvFilmCinema.setText(goodsDetail.getVenue_name());
            tvFilmAddress.setText(""); //电影票下面的地址
            tvLimitPrice.setText("" + PriceUtils.formatPrice(goodsDetail.getGoods_min_price()));//票的下限价格
            // Equal min and max strings hide the max price, the joining line and its mark, leaving
            // one price.
            if (goodsDetail.getGoods_min_price().equals(goodsDetail.getGoods_max_price())) {
                tvMiddleLine.setVisibility(View.GONE);
                tvMaxPrice.setVisibility(View.GONE);
                tvMaxPriceMark.setVisibility(View.GONE);
            } else {
                tvMaxPrice.setText("" + PriceUtils.formatPrice(goodsDetail.getGoods_max_price()));//票的上限价格
            }
            // The bottom price shows the minimum until a sku is chosen.
            tvBayPrice.setText("售价: " + PriceUtils.formatPrice(goodsDetail.getGoods_min_price()) + "点");
            tvInfo.setText(goodsDetail.getGoods_desc());
            // Action 0 fetches the specs only to detect an empty inventory.
            requestSpecs(0);
            rlGoBay.setVisibility(View.VISIBLE);//底部购买布局
            String details = goodsDetail.getGoods_detail();
            String headString = StringUtils.getHtmlHead();
            String tailString = StringUtils.getHtmlFoot();
            // The detail body is wrapped in the head and foot fragments and loaded with a null
            // base URL.
            String desc = headString + details + tailString;
            webviewDetail.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
        }

    }

    /**
     * The popup is built once from the detail and specs present at that moment; each show restores
     * skuItems.
     */
    private void showSkuPopup() {
        if (skuPopup == null) {
            skuPopup = new TicketSkuPopuWindow(this, goodsDetail, goodsSpecs);
        }
        skuPopup.setSelectedAttrs(skuItems);
        skuPopup.show();
    }

    /**
     * 延时后恢复按钮的点击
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
            //重新设置左右两边的点击事件的监听
            rlChooseGoodsType.setClickable(true);
            tvGoBay.setClickable(true);
        }
    }


    @Override
    public void showGoodsDetail(GoodsDetailBean goodsDetail) {
        // Stored before binding so that click handling and the handler can read it.
        this.goodsDetail = goodsDetail;
        statelayout.showContent();
        bindGoodsDetail(goodsDetail);
    }

    //错误的时候
    @Override
    public void showError(int code, String msg) {
        // The retry control of the state layout calls requestGoodsDetail again.
        statelayout.showErrorHint(msg);
    }

    /**
     * 设置规格详情
     *
     * @param specs
     */
    @Override
    public void showGoodsSpecs(GoodsSpecsBean specs) {
        goodsSpecs = specs;
        // Action 0: an empty inventory disables choose and buy, shows the sold-out label and turns
        // the buy button pink.
        if (pendingAction == 0) {
            if (specs.getInventory().size() < 1) {
                tvGoBay.setClickable(false);
                rlChooseGoodsType.setClickable(false);
                tvSoldOut.setVisibility(View.VISIBLE);
                tvGoBay.setBackgroundColor(ContextCompat.getColor(context, R.color.color_pink_ec9599));
                tvGoBay.setTextColor(ContextCompat.getColor(context, R.color.color_pink_f7d4d6));
            }
        } else if (pendingAction == 1) {
            // Action 1: the popup opens with the specs just received.
            showSkuPopup();
        } else if (pendingAction == 2) {
            // Action 2: an empty inventory does the same sold-out marking and also dismisses the
            // popup; otherwise an open popup refreshes its specs.
            if (specs.getInventory().size() < 1) {
                tvGoBay.setClickable(false);
                rlChooseGoodsType.setClickable(false);
                tvSoldOut.setVisibility(View.VISIBLE);
                tvGoBay.setBackgroundColor(ContextCompat.getColor(context, R.color.color_pink_ec9599));
                tvGoBay.setTextColor(ContextCompat.getColor(context, R.color.color_pink_f7d4d6));
                skuPopup.dismiss();
            } else {
                if (skuPopup != null && skuPopup.isShowing()) {
                    skuPopup.refreshSpecs();
                }
            }
        }
    }

    @Override
    public void showAddToCartError(int code, String msg) {
        // An add-to-cart failure: the loading shown before addToCart is closed.
        dismissLoading();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showSpecsError(int code, String msg) {
        // Action 1 re-enables the controls at once instead of waiting for the timer; errors under
        // action 0 show nothing.
        if (pendingAction == 1) {
            rlChooseGoodsType.setClickable(true);
            tvGoBay.setClickable(true);
            ToastUtils.showShortToast(msg);
        } else if (pendingAction == 2) {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showAddedToCart(BaseBean result) {
        // Success only closes the loading view; no message is shown.
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest timer so its onFinish does not touch views after destroy.
        if (clickDelayTimer != null) {
            clickDelayTimer.cancel();
        }
        if (skuPopup != null) {
            skuPopup.release();
        }
    }
}
