/*
 * Binds plain time strings in a single-choice list, marking the row at selectedPosition with a
 * check mark and pink text and the rest with grey text.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;

import java.util.List;

public class DialogTimeAdapter extends BaseQuickAdapter {

    public DialogTimeAdapter(@Nullable List data) {
        super(R.layout.item_choose_date_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTime(helper, (String) item);
    }

    protected void bindTime(BaseViewHolder helper, String item) {
        // Selection follows the row's layout position, not its string, so equal strings at
        // different positions are told apart.
        int position = helper.getLayoutPosition();
        if (selectedPosition == position){
            helper.setVisible(R.id.iv_selected,true)
                    .setTextColor(R.id.tv_time, ContextCompat.getColor(helper.itemView.getContext(), R.color.textPink));
        }else {
            helper.setVisible(R.id.iv_selected,false)
                    .setTextColor(R.id.tv_time, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_gray_666666));
        }
        helper.setText(R.id.tv_time, item);
    }

    /**
     * Starts at -1, which matches no layout position, so no time is marked until
     * setSelectedPosition is called; the setter rebinds all rows.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
