/*
 * Binds city chips for the ticket filter using the same chip layout as the channel list. It
 * highlights every chip whose short name occurs in selectedCity.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.TicketCityBean;

import java.util.List;

public class GoodsTicketCityAdapter extends BaseQuickAdapter<TicketCityBean, BaseViewHolder> {
    /**
     * Starts empty, and an empty string contains only the empty string, so at first no chip with a
     * non-empty name is highlighted.
     */
    private String selectedCity = "";
    public GoodsTicketCityAdapter(@Nullable List<TicketCityBean> data) {
        super(R.layout.item_goods_slide_one_canal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketCityBean ticketCityBean) {
        convertCity(helper, ticketCityBean);
    }

    protected void convertCity(BaseViewHolder helper, TicketCityBean ticketCityBean) {
        helper.setText(R.id.tv_canal, ticketCityBean.getCity_short_name());
        // contains makes this a substring test, not equality: with selectedCity "AB", chips named
        // "A", "B" and "AB" are all highlighted.
        if (selectedCity.contains(ticketCityBean.getCity_short_name())) {
            helper.setTextColor(R.id.tv_canal, ContextCompat.getColor(helper.itemView.getContext(), R.color.textPink))
                    .setBackgroundRes(R.id.tv_canal, R.drawable.bg_round_pink_stroke_translate_in);
        } else {
            helper.setTextColor(R.id.tv_canal, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_gray_666666))
                    .setBackgroundRes(R.id.tv_canal, R.drawable.shape_button_gray_price);
        }
    }
    /**
     * 设置当前被选中的城市
     *
     * @param selectedCity
     */
    public void setSelectedCity(String selectedCity) {
        // Rebinds every chip so the highlight follows the new selection.
        this.selectedCity = selectedCity;
        notifyDataSetChanged();
    }
}
