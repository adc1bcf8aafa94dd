/*
 * One row per string: each bind puts the string unchanged into the row's text view, and no clicks
 * are registered.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;

import java.util.List;

public class SearchAboutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchAboutAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_about, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper, item);
    }

    protected void bindText(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
