/*
 * Requests a recharge for one card number and hands the server's string payload to the view as
 * text, or passes on the status and message if the request fails. The GET is tagged with the view.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.UrlView;

public class RechargePresenter2 extends BasePresenter<UrlView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void recharge(String cardNo) {
        // The card number is sent under card_no, the same key that PaymentPresenter posts.
        GetRequest request = OkGo.get(AppConstants.URL_RECHARGE)
                .tag(view).params("card_no", cardNo);


        request.execute(new JsonCallback<BaseBean<String>>() {

            @Override
            public void onSuccess(BaseBean<String> payBeanBaseBean) {
                onResult(payBeanBaseBean);
            }

            // Only the string from getData() goes to showText.
            public void onResult(BaseBean<String> payBeanBaseBean) {
                if (view != null) {
                    view.showText(payBeanBaseBean.getData());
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

}
