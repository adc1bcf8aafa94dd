/*
 * Shows a card recharge screen with two amount radio buttons and a pay button. Clicking pay shows
 * a short toast naming the checked amount, and the back button closes the screen. Butter Knife
 * fills the annotated fields from the layout before initViews sets the title text.
 */
package com.galravik.xfuli.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;

public class CardRechargeActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_card_info)
    RelativeLayout rlCardInfo;
    @BindView(R.id.rb_fifty)
    RadioButton rbFifty;
    @BindView(R.id.rb_hundred)
    RadioButton rbHundred;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_card_times)
    TextView tvCardTimes;
    @BindView(R.id.tv_go_bay)
    TextView tvGoBay;
    @BindView(R.id.rg_check_money)
    RadioGroup rgCheckMoney;
    @BindView(R.id.iv_recharge_image)
    ImageView ivRechargeImage;
    @Override
    public int getLayoutId() {
        return R.layout.activity_card_recharge;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and nothing in this class calls one.
        return null;
    }

    @Override
    protected void initViews() {
        titleName.setText("充值卡");
    }

    /**
     * The two radio buttons are routed here too, but no case matches their ids. Their clicks fall
     * through, and only their checked state changes.
     */
    @OnClick({R.id.title_back, R.id.tv_go_bay, R.id.rb_fifty, R.id.rb_hundred})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_go_bay:
                // The two checks are independent. With neither button checked no toast appears,
                // and with only the hundred button checked only "100" is shown.
                if (rbFifty.isChecked()) {
                    Toast.makeText(CardRechargeActivity.this,"50",Toast.LENGTH_SHORT).show();
                } if (rbHundred.isChecked()) {
                    Toast.makeText(CardRechargeActivity.this,"100",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
