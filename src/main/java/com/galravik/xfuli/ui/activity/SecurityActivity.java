/*
 * Shows the account's bound mobile number, taken from the cached user, and routes taps. Back
 * closes the screen, and the pay-password row opens ManagePasswordActivity. No presenter is
 * created, so nothing here is loaded from the network.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.utils.UserUtils;

/**
 * 账户安全: shows the bound mobile and leads to the pay-password steps.
 */
public class SecurityActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    protected void initViews() {
        titleName.setText("账户安全");
        User user = UserUtils.getUser();
        // Either the user or its userinfo can be null. In that case the mobile field keeps
        // whatever text the layout gave it.
        if (user != null && user.getUserinfo() != null) {
            tvMobile.setText(user.getUserinfo().getMobile());
        }
    }

    @OnClick({R.id.title_back, R.id.rl_pay_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_pay_password:
                startActivity(new Intent(this, ManagePasswordActivity.class));
                break;
        }
    }
}
