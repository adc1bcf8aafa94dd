/*
 * Binds card rows for choosing a card to recharge, showing number, validity date and balance,
 * restoring each checkbox from its bean and registering a click on the row root. Text colours
 * depend on both the checked state and the colorActive flag. With colorActive true, checked rows
 * are dark with a pink price and unchecked ones grey; with it false, every row takes the checked
 * look.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.AvailableCardsBean;
import com.galravik.xfuli.utils.CardNoUtils;
import com.galravik.xfuli.utils.PriceUtils;

import java.util.List;

public class ChooseCardRechargeAdapter extends BaseQuickAdapter {

    public ChooseCardRechargeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every data item is an AvailableCardsBean.
        bindCard(helper, (AvailableCardsBean) item);
    }

    protected void bindCard(BaseViewHolder helper, AvailableCardsBean item) {
        helper.setText(R.id.tv_card_manber, "" + CardNoUtils.formatCardNo(item.getCardno()))
                .setText(R.id.tv_date, item.getValid_date())
                .setText(R.id.tv_pay_price, PriceUtils.formatPrice(item.getBalance()) + "点");
        TextView tvCardManberTitle = helper.getView(R.id.tv_card_manber_title);
        TextView tvCardManber = helper.getView(R.id.tv_card_manber);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvPayPrice = helper.getView(R.id.tv_pay_price);
        CheckBox ivCardChoosedState = helper.getView(R.id.iv_card_choosed_state);

        tvCardManber.setText(CardNoUtils.formatCardNo(item.getCardno()) + "");
        tvDate.setText(item.getValid_date());
        tvPayPrice.setText(PriceUtils.formatPrice(item.getBalance()) + "点");
        ivCardChoosedState.setChecked(item.isChecked());
        helper.addOnClickListener(R.id.rl_acailable_cards_root);

        // The checkbox was just set from the bean, so this branch follows item.isChecked().
        if (ivCardChoosedState.isChecked()) {
            tvCardManberTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            tvCardManber.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            tvPayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink_cc363c));
        } else {
            tvCardManberTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_gary_aaaaaa));
            tvCardManber.setTextColor(ContextCompat.getColor(mContext, R.color.color_gary_aaaaaa));
            tvPayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_gary_aaaaaa));
        }

        // Runs after the checked-state colours and overwrites them, so with colorActive false an
        // unchecked row still shows dark text and a pink price.
        if (!colorActive){
            tvCardManberTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            tvCardManber.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            tvPayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink_cc363c));
        }
    }

    private boolean colorActive = false;

    /**
     * No rebind is requested here, so the new flag reaches only rows bound after the call, such as
     * on the next data change or scroll.
     */
    public void setColorActive(boolean active){
        colorActive = active;
    }

}
