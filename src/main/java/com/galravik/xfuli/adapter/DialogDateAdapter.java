/*
 * Binds date chips in a single-choice row, picking the selected one by adapter position rather
 * than by any field of the bean.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.CakeDateBean;

import java.util.List;

public class DialogDateAdapter extends BaseQuickAdapter {

    public DialogDateAdapter(@Nullable List data) {
        super(R.layout.item_choose_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDate(helper, (CakeDateBean) item);
    }

    protected void bindDate(BaseViewHolder helper, CakeDateBean item) {
        int position = helper.getLayoutPosition();
        // The selected chip gets a white background and pink text, and the others a light grey
        // background and grey text. Both branches set both properties, since views are recycled.
        if (selectedPosition == position) {
            helper.setBackgroundColor(R.id.tv_date, ContextCompat.getColor(helper.itemView.getContext(), R.color.white))
                    .setTextColor(R.id.tv_date, ContextCompat.getColor(helper.itemView.getContext(), R.color.textPink));
        } else {
            helper.setBackgroundColor(R.id.tv_date, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_gray_f5f5f5))
                    .setTextColor(R.id.tv_date, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_gray_666666));
        }
        helper.setText(R.id.tv_date, item.getText());
    }

    /**
     * Starts at 0, so the first chip shows as selected before any call; setSelectedPosition
     * rebinds all chips.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
