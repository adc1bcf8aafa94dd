/*
 * Shows an order's card groups. Each row binds the group's name and fills its own inner list with
 * the group's sub-cards through a TakeCardItemAdapter, so the detail screen nests one vertical
 * list inside every card-group row.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.OrderDetailBean;

import java.util.List;

public class OrderDetailCardItemAdapter extends BaseQuickAdapter<OrderDetailBean.CardInfoBean, BaseViewHolder> {

    public OrderDetailCardItemAdapter(@Nullable List<OrderDetailBean.CardInfoBean> data) {
        super(R.layout.item_order_detail_card_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.CardInfoBean item) {

        bindCardInfo(helper, item);

    }

    /**
     * Each bind creates a fresh inner adapter and layout manager, so a reused row never keeps the
     * sub-cards of the group it showed before.
     */
    protected void bindCardInfo(BaseViewHolder helper, OrderDetailBean.CardInfoBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_card_info);
        helper.setText(R.id.tv_card_name, item.getName());
        TakeCardItemAdapter takeCardItemAdapter = new TakeCardItemAdapter(R.layout.item_take_card_cood, item.getSub_card_info());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(takeCardItemAdapter);
    }
}
