/*
 * Loads a card recharge page in a WebView. The presenter is asked for a page address for the card
 * number, and showText takes the real page URL and title from that address's query. While the page
 * runs, WeChat pay links go to the WeChat app and every other link is offered to the Alipay SDK's
 * interceptor, which can return a result page to load. A StateLayout shows loading or error states
 * over the page, and leaving the screen can post a card-list refresh event.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.RechargePresenter2;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.ui.activity.contract.UrlView;
import com.galravik.xfuli.ui.fragment.CardListFragment;
import com.galravik.xfuli.utils.AppUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.LogUtils;
import com.galravik.xfuli.view.StateLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值卡充值：分配URL，WebContent载入
 */

public class RechargeCardActivity extends BaseActivity implements UrlView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.wv)
    WebView webView;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    /**
     * Set by newCardPresenter. initViews calls recharge on it, so createPresenter must run before
     * initViews.
     */
    private RechargePresenter2 cardRechargePresenter;
    private String cardNum;
    /**
     * Defaults to true when the caller sends no EXTRA_FROM_CARD_INFO. It decides whether leaving
     * posts CardListFragment.CARD_REFRESH_STATE.
     */
    private boolean fromCardInfo = true;
    public static final String EXTRA_CARD_NUM = "card_num";
    public static final String EXTRA_FROM_CARD_INFO = "from_card_info";

    @Override
    protected BasePresenter createPresenter() {
        return newCardPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_card;
    }

    /**
     * Keeps a typed reference, because createPresenter hands the presenter back only as a
     * BasePresenter.
     */
    protected RechargePresenter2 newCardPresenter() {
        cardRechargePresenter = new RechargePresenter2();
        return cardRechargePresenter;
    }

    @Override
    protected void initViews() {
        titleName.setText("");
        readIntentExtras();
        // The loading state stays until the presenter calls showText or showError. The refresh
        // listener below retries with the same card number.
        stateLayout.showLoading();
        cardRechargePresenter.recharge(cardNum);
        initWebView();
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                cardRechargePresenter.recharge(cardNum);
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        cardNum = intent.getStringExtra(EXTRA_CARD_NUM);
        fromCardInfo = intent.getBooleanExtra(EXTRA_FROM_CARD_INFO, true);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture,
                        resultMsg);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // The bar is hidden only at 100 percent; startProgress shows it again when the
                // next page starts.
                if (newProgress == 100) {//当进度完成后
                    pb.setVisibility(View.GONE);//设置进度条不显示
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startProgress(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // When the WeChat package is installed, the link is sent to it as a VIEW intent,
                // and returning true keeps the WebView from loading it. Otherwise a toast is
                // shown, and returning false lets the WebView try the link itself.
                if (url.startsWith("weixin://wap/pay?")) {
                    if (AppUtils.isAppInstalled(RechargeCardActivity.this, "com.tencent.mm")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    } else {
                        ToastUtils.showShortToast("您还未安装微信客户端");
                        return false;
                    }
                } else {
                    PayTask alipay = new PayTask(RechargeCardActivity.this);
                    // Returns true when the Alipay SDK takes over the URL, which stops the WebView
                    // loading it; false lets loading go on. A non-empty return URL is loaded on
                    // the UI thread, because WebView methods must be called from that thread.
                    boolean flag = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel hybridResult) {
                            final String url = hybridResult.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);
                                    }
                                });
                            }
                        }
                    });
                    return flag;
                }
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        // The refresh event is posted only when fromCardInfo is true, here and in onBackPressed.
        if (fromCardInfo) {
            EventBus.getDefault().post(new StateBean(CardListFragment.CARD_REFRESH_STATE));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web history. The screen closes, and the refresh is posted,
        // only once there is no page left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (fromCardInfo) {
                EventBus.getDefault().post(new StateBean(CardListFragment.CARD_REFRESH_STATE));
            }
            super.onBackPressed();
        }
    }

    private void startProgress(String url) {
        if (!TextUtils.isEmpty(url)) {
            pb.setProgress(0);
            pb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showText(String url) {
        stateLayout.showContent();
        // The presenter's result is read as a carrier URI. For example, a query of
        // url=page1&title=Card loads page1 and sets the title to Card. getQueryParameter returns
        // the values already decoded.
        Uri uri = Uri.parse(url);
        String webUrl = uri.getQueryParameter("url");
        String title = uri.getQueryParameter("title");
        LogUtils.d("hehe", "url:" + webUrl);
        webView.loadUrl(webUrl);
        titleName.setText(title);
    }

    @Override
    public void showError(int code, String error) {
        // The error replaces the loading view, and its refresh click calls recharge again.
        stateLayout.showErrorHint(error);
    }
}
