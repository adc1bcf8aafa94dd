/*
 * Callbacks for user operations: a string result and the user profile arrive separately, each with
 * its own failure callback.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.User;

public interface UserView extends ActivityView {

    void showError(int code, String message);//接口出错

    void showStringResult(BaseBean<String> result);

    void showUser(User user);

    void showUserError(int code, String message);//获取用户信息接口出错

}
