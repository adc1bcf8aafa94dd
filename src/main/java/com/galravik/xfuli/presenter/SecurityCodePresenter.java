/*
 * Handles a security code in two steps: sendSecurityCode asks the server to issue a code, and
 * verifyAuthCode posts the code that was entered. Both are POSTs tagged with the view, and both
 * pass the whole BaseBean to the view. Each step reports through its own callback pair:
 * onSuccess/onError for sending, and onActionSuccess/onActionError for verifying.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.fragment.view.BaseBeanView;

public class SecurityCodePresenter extends BasePresenter<BaseBeanView> {

  @Override
  public void onCreate(Bundle savedInstanceState) {

  }

  public void sendSecurityCode() {
    // Only the fixed type value security is sent, with no mobile number, unlike the code request
    // in LoginPresenter.
    PostRequest request = OkGo.post(AppConstants.URL_AUTH_CODE)
            .tag(view)
            .params("type", "security");

    request.execute(new JsonCallback<BaseBean<String>>() {

      @Override
      public void onSuccess(BaseBean<String> stringBaseBean) {
        onResult(stringBaseBean);
      }

      public void onResult(BaseBean<String> stringBaseBean) {
        if (view != null) {
          view.onSuccess(stringBaseBean);
        }
      }

      @Override
      public void onError(int status, String message) {
        if (view != null) {
          view.onError(status, message);
        }
      }
    });
  }

  /**
   * Replies use the action callbacks, so the view can tell a verify result from a send result.
   */
  public void verifyAuthCode(String authCode) {
    PostRequest request = OkGo.post(AppConstants.URL_AUTH_CODE_VERIFY)
            .tag(view)
            .params("auth_code", authCode);

    request.execute(new JsonCallback<BaseBean<String>>() {

      @Override
      public void onSuccess(BaseBean<String> stringBaseBean) {
        onResult(stringBaseBean);
      }

      public void onResult(BaseBean<String> stringBaseBean) {
        if (view != null) {
          view.onActionSuccess(stringBaseBean);
        }
      }

      @Override
      public void onError(int status, String message) {
        if (view != null) {
          view.onActionError(status, message);
        }
      }
    });
  }

}
