/*
 * Looks up which cards can pay for a given order and passes them to the attached
 * AvailableCardsView, with failures going to showError. The view from setView tags the request and
 * is null-checked in both callbacks, so a reply that arrives after detachView is dropped.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.AvailableCardsBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.AvailableCardsView;

import java.util.List;

public class RechargePresenter extends BasePresenter<AvailableCardsView> {

    /**
     * orderId is sent as order_id. The List<AvailableCardsBean> in data is handed over without
     * filtering or sorting.
     */
    public void loadAvailableCards(String orderId) {
        OkGo.get(AppConstants.URL_RECHARGE_AVAILABLE_CARDS)
                .tag(view)
                .params("order_id", orderId)
                .execute(new JsonCallback<BaseBean<List<AvailableCardsBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AvailableCardsBean>> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<List<AvailableCardsBean>> bean) {
                        if (view != null) {
                            view.showAvailableCards(bean.getData());
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle bundle) {

    }
}
