// Stand-in for the Alipay SDK's PayTask (not served by any registry). There is no Alipay here: an
// Alipay URL (alipay:// or alipays://, or a host under alipay.com) is taken and answered unpaid,
// with an empty return URL, on a worker thread. Other URLs are not taken.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static volatile String paidReturnUrl;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: a test that calls this makes taken payments answer paid, calling back with
     * this return URL. null (the start state) answers unpaid again.
     */
    public static void setPaidReturnUrl(String returnUrl) {
        paidReturnUrl = returnUrl;
    }

    /**
     * showLoading is ignored here; the Alipay SDK shows a pay loading view when it is true.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (!"alipay".equals(scheme) && !"alipays".equals(scheme)
                && (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com")))) {
            return false;
        }
        final String returnUrl = paidReturnUrl;
        new Thread() {
            @Override
            public void run() {
                callback.onPayResult(new H5PayResultModel(returnUrl == null ? "" : returnUrl));
            }
        }.start();
        return true;
    }
}
