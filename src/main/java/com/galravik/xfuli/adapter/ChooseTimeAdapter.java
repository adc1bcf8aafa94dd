/*
 * Binds time options in a single-choice list, giving the row whose int id equals selectedId pink
 * text and a visible check mark, and other rows dark text with the mark hidden.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.MenuBean;

import java.util.List;

public class ChooseTimeAdapter extends BaseQuickAdapter {

    public ChooseTimeAdapter(@Nullable List data) {
        super(R.layout.item_choose_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTime(helper, (MenuBean) item);
    }

    protected void bindTime(final BaseViewHolder helper, final MenuBean item) {
        helper.setText(R.id.tv_time, item.getName());
        // With the default selectedId of 0, an option with id 0 shows as chosen before any call to
        // setSelectedId.
        if (item.getId() == selectedId){
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(helper.itemView.getContext(), R.color.textPink))
                    .setVisible(R.id.iv_selected,true);
        }else {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_black_333333))
                    .setVisible(R.id.iv_selected,false);
        }
    }

    public int selectedId = 0;
    public void setSelectedId(int id){
        // Rebinds all rows so the old choice is unmarked.
        selectedId = id;
        notifyDataSetChanged();
    }

}
