/*
 * Binds one row per payment card on an order's detail view: the card's name as the title, its
 * number grouped by CardNoUtils.formatCardNo, and an amount line ending in 点.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.OrderDetailBean;
import com.galravik.xfuli.utils.CardNoUtils;

import java.util.List;

public class OrderDetailPayInfoAdapter extends BaseQuickAdapter<OrderDetailBean.PayInfoBean, BaseViewHolder> {

    public OrderDetailPayInfoAdapter(@Nullable List<OrderDetailBean.PayInfoBean> data) {
        super(R.layout.item_order_detail_pay_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.PayInfoBean item) {


        bindPayInfo(helper, item);
    }

    protected void bindPayInfo(BaseViewHolder helper, OrderDetailBean.PayInfoBean item) {
        helper.setText(R.id.tv_card_cood_title, item.getCardname());
        // The empty-string prefix turns whatever formatCardNo returns into a String before it
        // reaches setText.
        helper.setText(R.id.tv_card_cood, "" + CardNoUtils.formatCardNo(item.getCard_number()));
        helper.setText(R.id.tv_money, item.getCard_password() + "点");
    }
}
