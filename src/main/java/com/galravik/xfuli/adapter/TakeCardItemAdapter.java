/*
 * Lists the sub-cards of one card group. Each row shows the card number, grouped by
 * CardNoUtils.formatCardNo, and, when the sub-card has a password, a verification line with that
 * password formatted the same way. OrderDetailCardItemAdapter builds one of these per group from
 * its sub-card list.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.OrderDetailBean;
import com.galravik.xfuli.utils.CardNoUtils;

import java.util.List;

public class TakeCardItemAdapter extends BaseQuickAdapter<OrderDetailBean.CardInfoBean.SubCardInfoBean, BaseViewHolder> {

    public TakeCardItemAdapter(int layoutResId, @Nullable List<OrderDetailBean.CardInfoBean.SubCardInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.CardInfoBean.SubCardInfoBean item) {
        bindSubCard(helper, item);

    }

    protected void bindSubCard(BaseViewHolder helper, OrderDetailBean.CardInfoBean.SubCardInfoBean item) {
        RelativeLayout rl_verification_cood = helper.getView(R.id.rl_verification_cood);
        helper.setText(R.id.tv_card_cood, CardNoUtils.formatCardNo(item.getCard_number()));
        // A null or empty password hides the verification block. The other branch shows it again,
        // since a reused row may have hidden it for an earlier sub-card.
        if (item.getCard_password() == null || TextUtils.isEmpty(item.getCard_password())) {
            rl_verification_cood.setVisibility(View.GONE);
        } else {
            rl_verification_cood.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_verification_cood, CardNoUtils.formatCardNo(item.getCard_password()));
        }
    }
}
