/*
 * Ends the pay-password flow. The re-entered password must equal
 * ManagePasswordActivity.newPassword from step two; it is then encrypted with CardNoUtils and
 * posted to URL_CHANGE_PASSWORD. On success the user is marked as having a pay password and the
 * host activity closes. On failure the error message is shown and the screen stays open.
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.ui.activity.ManagePasswordActivity;
import com.galravik.xfuli.utils.CardNoUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;

/**
 * 第三步：确认支付密码. No presenter exists for changePassword, so the request is made here in the
 * presenters' form.
 */
public class PasswordThreeFragment extends BaseFragment {

    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_three, container, false);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    /**
     * Lets the host empty the field. Before binding, or after unbinding, etPassword is null and
     * the call does nothing.
     */
    public void clearInput() {
        if (etPassword != null) {
            etPassword.setText("");
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        String password = etPassword.getText().toString().trim();
        // Both sides are trimmed before the comparison: " 123456" typed here matches "123456" from
        // step two. A null newPassword never matches.
        if (!password.equals(ManagePasswordActivity.newPassword)) {
            ToastUtils.showShortToast("两次输入的密码不一致");
            return;
        }
        showDefaultLoading();
        // The tag ties the request to this fragment so OkGo can cancel it by tag. Only the
        // encrypted form of the password is sent.
        PostRequest request = OkGo.post(AppConstants.URL_CHANGE_PASSWORD)
                .tag(this)
                .params("pay_password", CardNoUtils.encryptPassword(password));

        request.execute(new JsonCallback<BaseBean<String>>() {

            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                hideLoading();
                UserUtils.setHasPayPassword(true);
                ToastUtils.showShortToast("支付密码设置成功");
                getActivity().finish();
            }

            @Override
            public void onError(int status, String message) {
                hideLoading();
                ToastUtils.showShortToast(message);
            }
        });
    }
}
