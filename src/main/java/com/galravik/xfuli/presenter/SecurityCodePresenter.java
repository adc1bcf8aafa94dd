package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.b.a.b_2;
import com.b.a.k.f;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.fragment.view.BaseBeanView;

public class SecurityCodePresenter extends BasePresenter<BaseBeanView> {

  @Override
  public void onCreate(Bundle savedInstanceState) {

  }

  /**
   * Same endpoint as the login code, but with type "security" and no mobile parameter.
   */
  public void sendSecurityCode() {
    f request = b_2.b("https://api.app.example/app/account/authCode")
            .a(view)
            .a("type", "security");

    request.b(new JsonCallback<BaseBean<String>>() {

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
   * Verification reports through onActionSuccess and onActionError. These stay separate from
   * onSuccess and onError, so the view can tell a send result from a verify result.
   */
  public void verifyAuthCode(String authCode) {
    f request = b_2.b("https://api.app.example/app/account/authCodeVerify")
            .a(view)
            .a("auth_code", authCode);

    request.b(new JsonCallback<BaseBean<String>>() {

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
