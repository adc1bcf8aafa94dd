/*
 * Logs in with a mobile number and an SMS code through LoginPresenter. The get-code button starts
 * a CodeTimer on tvGetCode and asks for a code. Login shows a dialog; on success it stores the
 * user, posts a StateBean, starts the chat, records whether the cart has goods and closes.
 * showError toasts and stops the timer, while showUserError toasts and dismisses the dialog.
 */
package com.galravik.xfuli.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.LoginPresenter;
import com.galravik.xfuli.ui.activity.contract.UserView;
import com.galravik.xfuli.ui.fragment.MineFragment;
import com.galravik.xfuli.utils.CodeTimer;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 短信验证码登录。A successful login stores the user, posts the login-changed state and returns
 * RESULT_OK; leaving any other way returns RESULT_CANCELED.
 */
public class LoginActivity extends BaseActivity implements UserView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    private LoginPresenter loginPresenter;
    /**
     * Null until the first code request, and replaced by a new timer on each later request.
     */
    private CodeTimer codeTimer;

    @Override
    protected BasePresenter createPresenter() {
        loginPresenter = new LoginPresenter();
        return loginPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        titleName.setText("登录");
    }

    @OnClick({R.id.title_back, R.id.tv_get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        // Read once for all branches. Only the length is checked, so 13800 is rejected, while any
        // entry of 11 or more characters passes.
        String mobile = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_get_code:
                if (mobile.length() < 11) {
                    ToastUtils.showShortToast("请输入正确的手机号码");
                    break;
                }
                // Disabled until the 60 s countdown ends, so one code request runs at a time.
                tvGetCode.setClickable(false);
                codeTimer = new CodeTimer(tvGetCode);
                codeTimer.start();
                loginPresenter.sendAuthCode(mobile);
                break;
            case R.id.tv_login:
                String code = etCode.getText().toString().trim();
                if (mobile.length() < 11) {
                    ToastUtils.showShortToast("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else {
                    hideKeyboard(etCode);
                    // The dialog stays up until showUser or showUserError dismisses it.
                    showLoadingDialog("登录中...", false);
                    loginPresenter.login(mobile, code);
                }
                break;
        }
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showShortToast(message);
        stopTimer();
    }

    @Override
    public void showStringResult(BaseBean<String> result) {
        ToastUtils.showShortToast("验证码已发送");
    }

    @Override
    public void showUser(User user) {
        dismissLoading();
        UserUtils.login(user);
        // Posted so anything listening for STATE_LOGIN_CHANGED learns of the new login.
        EventBus.getDefault().post(new StateBean(MineFragment.STATE_LOGIN_CHANGED));
        MainActivity.initImChat();
        // cart is "0" or empty when the user's cart holds nothing.
        boolean cartHasGoods = !TextUtils.isEmpty(user.getCart()) && !"0".equals(user.getCart());
        // The key is spelled cart_has_googs, and readers must use that same string. For example,
        // cart "3" stores true, while "0", empty or null store false.
        PreferenceUtils.getInstance().putBoolean("cart_has_googs", cartHasGoods);
        MainActivity.updateCartBadge(cartHasGoods);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showUserError(int code, String message) {
        dismissLoading();
        ToastUtils.showShortToast(message);
    }

    /**
     * Calls onFinish right after cancel, so whatever the timer does at its end happens at once.
     */
    private void stopTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so a running countdown does not outlive the screen.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
