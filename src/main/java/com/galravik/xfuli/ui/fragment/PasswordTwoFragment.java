/*
 * Takes the new pay password in step two and checks only its length. It stores the password in the
 * static ManagePasswordActivity.newPassword before asking the host to show step three.
 */
package com.galravik.xfuli.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.ui.activity.ManagePasswordActivity;
import com.galravik.xfuli.utils.ToastUtils;

/**
 * 第二步：输入新的6位支付密码, kept in ManagePasswordActivity.newPassword for step three.
 */
public class PasswordTwoFragment extends BaseFragment {

    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_two, container, false);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        String password = etPassword.getText().toString().trim();
        // Length is counted after trimming, so "12 34 5" has 7 characters and fails while "123456"
        // passes. This method does not check that the characters are digits.
        if (password.length() != 6) {
            ToastUtils.showShortToast("请输入6位数字密码");
            return;
        }
        // Stored before switching steps so that step three can compare against it.
        ManagePasswordActivity.newPassword = password;
        ((ManagePasswordActivity) getActivity()).selectRadioButton(2);
    }
}
