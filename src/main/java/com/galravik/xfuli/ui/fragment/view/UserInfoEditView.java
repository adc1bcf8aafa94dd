/*
 * Edit result callbacks; unlike the fragment views it extends nothing, and errors carry only a
 * message.
 */
package com.galravik.xfuli.ui.fragment.view;

import com.galravik.xfuli.bean.UserInfoEditBean;

public interface UserInfoEditView {
    void onUserInfoEdited(UserInfoEditBean userInfo);

    void onEditError(String errorMsg);
}
