/*
 * Abstract base for menu-list adapters over MenuStringBean that keeps one selected value for
 * subclasses to compare against when binding.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.bean.MenuStringBean;

import java.util.List;

public abstract class BaseMenuAdapter extends BaseQuickAdapter<MenuStringBean, BaseViewHolder> {

    protected String selectedValue = "";

    public  void setSelectedValue(String value){
        // Setting the value rebinds every row so the old selection loses its highlight; the value
        // starts as an empty string.
        selectedValue = value;
        notifyDataSetChanged();
    }

    public BaseMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseMenuAdapter(int layoutResId, @Nullable List<MenuStringBean> data) {
        super(layoutResId, data);
    }

    public BaseMenuAdapter(@Nullable List<MenuStringBean> data) {
        super(data);
    }
}
