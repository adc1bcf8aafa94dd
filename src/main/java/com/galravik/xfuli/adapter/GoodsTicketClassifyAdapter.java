/*
 * Binds ticket category chips with the shared chip layout. The chip whose string id equals
 * selectedId is drawn in pink and the rest in gray, and setSelectedId stores the id and rebinds
 * all rows.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.TicketClassifyBean;

import java.util.List;

public class GoodsTicketClassifyAdapter extends BaseQuickAdapter<TicketClassifyBean, BaseViewHolder> {

    /**
     * Ids are strings here, unlike the int ids of the channel adapter. The empty default matches
     * only a category whose id is empty.
     */
    public String selectedId = "";
    public GoodsTicketClassifyAdapter(@Nullable List<TicketClassifyBean> data) {
        super(R.layout.item_goods_slide_one_canal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketClassifyBean ticketClassifyBean) {
        convertClassify(helper, ticketClassifyBean);
    }

    protected void convertClassify(BaseViewHolder helper, TicketClassifyBean ticketClassifyBean) {
        helper.setText(R.id.tv_canal, ticketClassifyBean.getName());
        // getId() must not be null, since equals is called on it. A null selectedId matches no
        // chip.
        if (ticketClassifyBean.getId().equals(selectedId)) {
            helper.setTextColor(R.id.tv_canal, ContextCompat.getColor(helper.itemView.getContext(), R.color.textPink))
                    .setBackgroundRes(R.id.tv_canal, R.drawable.bg_round_pink_stroke_translate_in);
        } else {
            helper.setTextColor(R.id.tv_canal, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_gray_666666))
                    .setBackgroundRes(R.id.tv_canal, R.drawable.shape_button_gray_price);
        }
    }
    /**
     * 设置当前被选中的id
     *
     * @param selectedId
     */
    public void setSelectedId(String selectedId) {
        // Assigning the public field directly leaves the chips unchanged until the next rebind.
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
