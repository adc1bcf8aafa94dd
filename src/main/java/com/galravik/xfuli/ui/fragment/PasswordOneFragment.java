/*
 * Runs the first pay-password step: the user asks for a security code and then submits it for
 * checking. Both requests go through SecurityCodePresenter, which answers through BaseBeanView.
 * onSuccess reports the code as sent and onError stops the countdown. onActionSuccess and
 * onActionError end the verify loading, and a verify success tells ManagePasswordActivity to
 * select step two.
 */
package com.galravik.xfuli.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.SecurityCodePresenter;
import com.galravik.xfuli.ui.activity.ManagePasswordActivity;
import com.galravik.xfuli.ui.fragment.view.BaseBeanView;
import com.galravik.xfuli.utils.CodeTimer;
import com.galravik.xfuli.utils.ToastUtils;

/**
 * 第一步：验证安全码. A verified code moves the host to step two.
 */
public class PasswordOneFragment extends BaseFragment implements BaseBeanView {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    private SecurityCodePresenter codePresenter;
    private CodeTimer codeTimer;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_one, container, false);
    }

    @Override
    public BasePresenter createPresenter() {
        codePresenter = new SecurityCodePresenter();
        return codePresenter;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The button is made unclickable before the request, so repeated taps cannot send
                // several codes while the countdown runs.
                tvGetCode.setClickable(false);
                // A new timer is made for every send, and codeTimer holds only the latest one for
                // later cancelling.
                codeTimer = new CodeTimer(tvGetCode);
                codeTimer.start();
                codePresenter.sendSecurityCode();
                break;
            case R.id.tv_next:
                String code = etCode.getText().toString().trim();
                // The code is trimmed first, so input of only spaces counts as empty and no
                // request is made.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else {
                    showDefaultLoading();
                    codePresenter.verifyAuthCode(code);
                }
                break;
        }
    }

    @Override
    public void onError(int type, String error) {
        ToastUtils.showShortToast(error);
        if (codeTimer != null) {
            // cancel stops the countdown, and onFinish is then called directly so its
            // end-of-countdown handling runs at once.
            codeTimer.cancel();
            codeTimer.onFinish();
        }
    }

    @Override
    public void onSuccess(BaseBean result) {
        ToastUtils.showShortToast("验证码已发送");
    }

    @Override
    public void onActionSuccess(BaseBean result) {
        // Index 1 is step two in the host's step selector.
        hideLoading();
        ((ManagePasswordActivity) getActivity()).selectRadioButton(1);
    }

    @Override
    public void onActionError(int type, String error) {
        hideLoading();
        ToastUtils.showShortToast(error);
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped together with the view, because it was built on tvGetCode from that
        // view.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroyView();
    }
}
