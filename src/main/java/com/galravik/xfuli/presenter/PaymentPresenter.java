/*
 * Supports an order payment screen. loadAvailableCards fetches an AvailableResult for an order id,
 * and loadPayable queries a string reply for an id. pay posts the order id, a card number and the
 * pay password. Each request is tagged with the view and reports through its own success and error
 * view methods, so the view can tell which step answered.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.AvailableResult;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.CouponView;
import com.galravik.xfuli.utils.CardNoUtils;

public class PaymentPresenter extends BasePresenter<CouponView> {

  @Override
  public void onCreate(Bundle savedInstanceState) {

  }

  public void loadAvailableCards(String orderId) {
    // The order id goes under order_id, and only the AvailableResult payload reaches
    // showAvailable.
    GetRequest request = OkGo.get(AppConstants.URL_AVAILABLE_CARDS)
            .tag(view).params("order_id", orderId);

    request.execute(new JsonCallback<BaseBean<AvailableResult>>() {

      @Override
      public void onSuccess(BaseBean<AvailableResult> availableResultBaseBean) {
        onResult(availableResultBaseBean);
      }

      public void onResult(BaseBean<AvailableResult> availableResultBaseBean) {
        if (view != null) {
          view.showAvailable(availableResultBaseBean.getData());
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
   * The password is not sent as given: the pay_password field carries the output of
   * CardNoUtils.encryptPassword, while order_id and card_no go as passed.
   */
  public void pay(String order_id, String cardNo, String payPassword) {
    PostRequest request = OkGo.post(AppConstants.URL_PAY)
            .tag(view)
            .params("order_id", order_id)
            .params("card_no", cardNo)
            .params("pay_password", CardNoUtils.encryptPassword(payPassword));

    request.execute(new JsonCallback<BaseBean<String>>() {
      @Override
      public void onSuccess(BaseBean<String> resultBaseBean) {
        onResult(resultBaseBean);
      }

      // The view gets the whole BaseBean here, not getData().
      public void onResult(BaseBean<String> result) {
        if (view != null) {
          view.showStringResult(result);
        }
      }

      // Payment failures go to showPayError, separate from the showError used when loading cards.
      @Override
      public void onError(int status, String message) {
        if (view != null) {
          view.showPayError(status, message);
        }
      }
    });
  }

  /**
   * Replies go to showPayableResult and showPayableError. The view decides from its pending step
   * what a reply leads to.
   */
  public void loadPayable(String id) {
    GetRequest request = OkGo.get(AppConstants.URL_PAYABLE)
            .tag(view).params("id", id);

    request.execute(new JsonCallback<BaseBean<String>>() {

      @Override
      public void onSuccess(BaseBean<String> stringBaseBean) {
        onResult(stringBaseBean);
      }

      // Passes the whole wrapper on, like the success path of pay.
      public void onResult(BaseBean<String> stringBaseBean) {
        if (view != null) {
          view.showPayableResult(stringBaseBean);
        }
      }

      @Override
      public void onError(int status, String message) {
        if (view != null) {
          view.showPayableError(status, message);
        }
      }
    });
  }
}
