/*
 * Binds payment-card rows and switches every row between a selectable look and a greyed look that
 * shows a reason. The mode field is read by bindCard on each bind, so setMode rebinds the whole
 * list to apply it. The checked flag lives on each AvailableCardsBean, and getCheckedCards reads
 * it back from the adapter's data.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.AvailableCardsBean;
import com.galravik.xfuli.utils.CardNoUtils;
import com.galravik.xfuli.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用卡片的适配器
 * 该适配器有两种模式：可选择模式和原因模式
 */
public class AvailableCardAdapter extends BaseQuickAdapter {

    /**
     * 可选模式
     */
    public static final int MODE_SELECTABLE = 1;
    /**
     * 原因模式
     */
    public static final int MODE_REASON = 2;

    /**
     * Read on every bind and starts selectable, so rows show checkboxes until setMode(MODE_REASON)
     * is called. Any value other than MODE_SELECTABLE falls into the reason branch.
     */
    private int mode = MODE_SELECTABLE;

    public AvailableCardAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every data item is an AvailableCardsBean; any other type throws
        // ClassCastException here.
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
        RelativeLayout rlReson = helper.getView(R.id.rl_reson);
        TextView tvReson = helper.getView(R.id.tv_reson);

        tvCardManber.setText(CardNoUtils.formatCardNo(item.getCardno()) + "");
        tvDate.setText(item.getValid_date());
        tvPayPrice.setText(PriceUtils.formatPrice(item.getBalance()) + "点");
        // Rows are recycled, so the checkbox is reset from the bean on every bind rather than kept
        // from a previous card.
        ivCardChoosedState.setChecked(item.isChecked());
        if (mode == MODE_SELECTABLE) {// 可选模式
            // Only selectable mode registers the row-root click, so rows bound in reason mode add
            // no click. The checkbox and dark text come back on a row reason mode greyed.
            helper.addOnClickListener(R.id.rl_acailable_cards_root);
            rlReson.setVisibility(View.GONE);
            tvCardManberTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            tvCardManber.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            tvPayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            ivCardChoosedState.setVisibility(View.VISIBLE);
        } else {
            // Reason mode greys the title, number and price, hides the checkbox and shows the
            // bean's reason text; the date keeps its colour.
            tvCardManberTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_gary_aaaaaa));
            tvCardManber.setTextColor(ContextCompat.getColor(mContext, R.color.color_gary_aaaaaa));
            tvPayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_gary_aaaaaa));
            ivCardChoosedState.setVisibility(View.GONE);
            rlReson.setVisibility(View.VISIBLE);
            tvReson.setText(item.getReason());
        }
    }

    /**
     * 设置支付卡片列表为何种模式
     *
     * @param mode MODE_SELECTABLE：可选模式；MODE_REASON：原因模式
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Rebinding all rows is needed because each row's look is decided only inside bindCard.
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the beans whose checked flag is set, in data order; an empty data list
     * or no checked beans gives an empty list, never null.
     */
    public List<AvailableCardsBean> getCheckedCards() {
        List<AvailableCardsBean> checkedCards = new ArrayList<>();
        for (AvailableCardsBean bean : (List<AvailableCardsBean>) getData()) {
            if (bean.isChecked()) {
                checkedCards.add(bean);
            }
        }
        return checkedCards;
    }
}
