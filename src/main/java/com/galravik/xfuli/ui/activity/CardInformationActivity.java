/*
 * Detail screen for a single card. It reads a serialized CardBean and a style index from the
 * launching Intent. It colors and fills the card view from them and offers links to the recharge
 * history, the consumption history and the recharge screen, each of which is passed the card
 * number. It has no presenter, and every value shown comes from the CardBean in the Intent.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.bean.CardBean;
import com.galravik.xfuli.utils.CardNoUtils;
import com.galravik.xfuli.utils.PriceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CardInformationActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_reminbi)
    TextView tvReminbi;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    private CardBean cardBean;
    /**
     * Intent key for the CardBean. initViews requires it: without it, cardBean is null and the
     * first getter call throws.
     */
    public static final String EXTRA_CARD_BEAN = "card_bean";
    /**
     * Intent key for the style index. A missing value defaults to 0, which is the first (red)
     * style.
     */
    public static final String EXTRA_CARD_TYPE = "card_type";

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_information;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        cardBean = (CardBean) intent.getSerializableExtra(EXTRA_CARD_BEAN);
        int cardType = intent.getIntExtra(EXTRA_CARD_TYPE, 0);

        titleName.setText(cardBean.getCardname());
        setCardStyle(cardType);

    }


    private void setCardStyle(int cardType) {
        // The card name is shown both as the screen title and in the card's type text.
        String type = cardBean.getCardname();
        // Only indexes 0, 1 and 2 change colors and background. Any other value keeps the layout's
        // own styling, but the texts below are still filled in.
        if (cardType == 0) {
            tvType.setTextColor(ContextCompat.getColor(this, R.color.color_red_eb9595));
            tvReminbi.setTextColor(ContextCompat.getColor(this, R.color.color_red_eb9595));
            tvMoney.setTextColor(ContextCompat.getColor(this, R.color.color_red_eb9595));
            tvCardNum.setTextColor(ContextCompat.getColor(this, R.color.color_red_eb9595));
            tvDeadline.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red_f8cbcb));
            rlCard.setBackgroundResource(R.drawable.bg_1);
        } else if (cardType == 1) {
            tvType.setTextColor(ContextCompat.getColor(this, R.color.color_orange_d3ab80));
            tvReminbi.setTextColor(ContextCompat.getColor(this, R.color.color_orange_d3ab80));
            tvMoney.setTextColor(ContextCompat.getColor(this, R.color.color_orange_d3ab80));
            tvCardNum.setTextColor(ContextCompat.getColor(this, R.color.color_orange_d3ab80));
            tvDeadline.setBackgroundColor(ContextCompat.getColor(this, R.color.color_orange_f2d6b8));
            rlCard.setBackgroundResource(R.drawable.bg_2);
        } else if (cardType == 2) {
            tvType.setTextColor(ContextCompat.getColor(this, R.color.color_green_79b294));
            tvReminbi.setTextColor(ContextCompat.getColor(this, R.color.color_green_79b294));
            tvMoney.setTextColor(ContextCompat.getColor(this, R.color.color_green_79b294));
            tvCardNum.setTextColor(ContextCompat.getColor(this, R.color.color_green_79b294));
            tvDeadline.setBackgroundColor(ContextCompat.getColor(this, R.color.color_green_bde4cf));
            rlCard.setBackgroundResource(R.drawable.bg_3);
        }
        tvType.setText(type);
        // The formatted balance has "" appended to it so that the String overload of setText is
        // used.
        tvMoney.setText(PriceUtils.formatPrice(cardBean.getBalance()) + "");
        // The card number is shown after passing through CardNoUtils.formatCardNo, behind a "卡号："
        // label.
        tvCardNum.setText("卡号：" + CardNoUtils.formatCardNo(cardBean.getCardno()));
        // The date string is converted by formatValidDate. If parsing fails, that method returns
        // null.
        tvDeadline.setText("有效期：" + formatValidDate(cardBean.getValid_date()));
    }

    @OnClick({R.id.title_back, R.id.tv_recharge_record, R.id.tv_consume_record, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_recharge_record://充值记录
                Intent intent = new Intent(this, RechargeRecordActivity.class);
                // All three target screens receive the card number under the same literal key
                // "card_num".
                intent.putExtra("card_num", cardBean.getCardno());
                startActivity(intent);
                break;
            case R.id.tv_consume_record://消费记录
                Intent consumeIntent = new Intent(this, ConsumeRecordActivity.class);
                consumeIntent.putExtra("card_num", cardBean.getCardno());
                startActivity(consumeIntent);
                break;
            case R.id.tv_recharge://充值
                Intent rechargeIntent = new Intent(this, RechargeCardActivity.class);
                rechargeIntent.putExtra("card_num", cardBean.getCardno());
                startActivity(rechargeIntent);
                // This screen is finished once recharge has been opened, so backing out of
                // recharge skips it. The record screens leave it on the back stack.
                finish();
                break;

        }
    }

    public String formatValidDate(String time) {
        // The input must match yyyy-MM-dd HH:mm:ss. The output keeps only the year, month and day,
        // each followed by its Chinese unit character.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String result = null;
        try {
            result = outFormat.format(sdf.parse(time));
        } catch (ParseException e) {
            // A parse failure is only logged, so result stays null and that null is returned.
            e.printStackTrace();
        }
        return result;
    }
}
