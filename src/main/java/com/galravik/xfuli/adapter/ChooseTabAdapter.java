/*
 * Binds tab names in a single-choice strip, giving the tab whose int id equals selectedId pink
 * text and a visible indicator view, and every other tab dark text with the indicator hidden.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.MenuBean;

import java.util.List;

public class ChooseTabAdapter extends BaseQuickAdapter {

    public ChooseTabAdapter(@Nullable List data) {
        super(R.layout.item_choose_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTab(helper, (MenuBean) item);
    }

    protected void bindTab(final BaseViewHolder helper, final MenuBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Plain int comparison; with the default selectedId of 0, a tab whose id is 0 starts
        // selected.
        if (item.getId() == selectedId){
            helper.setTextColor(R.id.tv_name,ContextCompat.getColor(helper.itemView.getContext(), R.color.textPink))
            .setVisible(R.id.view,true);
        }else {
            helper.setTextColor(R.id.tv_name,ContextCompat.getColor(helper.itemView.getContext(), R.color.color_black_333333))
                    .setVisible(R.id.view,false);
        }
    }

    public int selectedId = 0;

    public void setSelectedId(int id){
        // Rebinds every tab so the previous highlight is cleared.
        selectedId = id;
        notifyDataSetChanged();
    }
}
