/*
 * Fills in the url extra before WebViewActivity reads it, and takes over page links that carry an
 * orderId. An explicit url extra always wins over the intent's data link.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galravik.xfuli.AppConstants;

/**
 * 电影选座 H5: the page of extra "url", or else of the welfare://app.example/movies link that opened
 * it, on the app's H5 host with the link's path and query (mobile, lat, lon). A page link carrying
 * "orderId" opens ConfirmOrderActivity in ticket mode; that screen closes this one through
 * ActivityStack once the order is placed or abandoned.
 */
public class FilmWebViewActivity extends WebViewActivity {

    @Override
    protected void initViews() {
        Uri link = getIntent().getData();
        if (getIntent().getStringExtra("url") == null && link != null) {
            // Only the path and query come from the link; the scheme and host stay those of
            // URL_H5_SINGLE.
            getIntent().putExtra("url", Uri.parse(AppConstants.URL_H5_SINGLE).buildUpon()
                    .encodedPath(link.getEncodedPath()).encodedQuery(link.getEncodedQuery()).build().toString());
        }
        // Runs after the extra is set so the base class sees the built url.
        super.initViews();
    }

    @Override
    protected boolean overrideUrl(String url) {
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on opaque URIs such as mailto: ones, so those are treated as
        // having no orderId.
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
