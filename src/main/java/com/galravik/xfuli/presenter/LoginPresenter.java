/*
 * Runs a two-step phone login. sendAuthCode asks the server to issue a code for a mobile number.
 * login then posts that number with a code and hands back a User. Both are form POSTs tagged with
 * the view, and each step reports through its own pair of view methods.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.UserView;

public class LoginPresenter extends BasePresenter<UserView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void sendAuthCode(String mobile) {
        // The fixed type parameter login is sent with every code request, next to the mobile
        // number.
        PostRequest request = OkGo.post(AppConstants.URL_LOGIN_AUTH_CODE)
                .tag(view)
                .params("mobile", mobile)
                .params("type", "login");

        request.execute(new JsonCallback<BaseBean<String>>() {

            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                onResult(stringBaseBean);
            }

            // The whole BaseBean wrapper goes to the view here, not just getData(), so the view
            // sees the full decoded reply.
            public void onResult(BaseBean<String> stringBaseBean) {
                if (view != null) {
                    view.showStringResult(stringBaseBean);
                }
            }

            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showError(status, message);
                }
            }
        });
    }

    /**
     * authCode is sent as auth_code, alongside the same mobile key that sendAuthCode uses. Failure
     * goes to showUserError rather than showError.
     */
    public void login(String mobile, String authCode) {
        PostRequest request = OkGo.post(AppConstants.URL_LOGIN)
                .tag(view)
                .params("mobile", mobile)
                .params("auth_code", authCode);

        request.execute(new JsonCallback<BaseBean<User>>() {

            @Override
            public void onSuccess(BaseBean<User> userBaseBean) {
                onResult(userBaseBean);
            }

            // Only the User payload reaches the view, and only if the view is still set.
            public void onResult(BaseBean<User> userBaseBean) {
                if (view != null) {
                    view.showUser(userBaseBean.getData());
                }
            }

            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showUserError(status, message);
                }
            }
        });
    }


}
