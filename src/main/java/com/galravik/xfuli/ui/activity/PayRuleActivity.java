/*
 * Shows a static pay-rules page: it sets the title, uses no presenter, and closes when the back
 * arrow is tapped.
 */
package com.galravik.xfuli.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;

public class PayRuleActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_rule_content)
    TextView tvRuleContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_rule;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null gives the base class no presenter for this page.
        return null;
    }

    @Override
    protected void initViews() {
        titleName.setText("支付规则");
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

}
