package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 电影选座 H5 (extra "url"). A page link carrying "orderId" opens ConfirmOrderActivity in ticket
 * mode; that screen closes this one through ActivityStack once the order is placed or abandoned.
 */
public class FilmWebViewActivity extends WebViewActivity {

    @Override
    protected boolean overrideUrl(String url) {
        Uri uri = Uri.parse(url);
        String orderId = uri.isHierarchical() ? uri.getQueryParameter("orderId") : null;
        if (TextUtils.isEmpty(orderId)) {
            return false;
        }
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        return true;
    }
}
