/*
 * Binds address names in a single-choice list, marking the row whose id matches selectedId with
 * pink text and a visible check mark, and all others with dark text and the mark hidden.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.ChooseAddressBean;

import java.util.List;

public class ChooseAddressAdapter extends BaseQuickAdapter {

    public ChooseAddressAdapter(@Nullable List data) {
        super(R.layout.item_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAddress(helper, (ChooseAddressBean) item);
    }

    protected void bindAddress(final BaseViewHolder helper, final ChooseAddressBean item) {
        helper.setText(R.id.tv_time, item.getName());
        // TextUtils.equals compares by content and treats two nulls as equal, so an item with a
        // null id matches only a null selectedId.
        if (TextUtils.equals(item.getId(),selectedId)){
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(helper.itemView.getContext(), R.color.textPink))
                    .setVisible(R.id.iv_selected,true);
        }else {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_black_333333))
                    .setVisible(R.id.iv_selected,false);
        }
    }

    /**
     * Starts as "0"; setSelectedId rebinds all rows so the previous match is cleared.
     */
    public String selectedId = "0";
    public void setSelectedId(String index){
        selectedId = index;
        notifyDataSetChanged();
    }

}
