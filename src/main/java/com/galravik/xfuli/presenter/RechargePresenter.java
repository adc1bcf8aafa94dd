package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.b.a.b_2;
import com.galravik.xfuli.bean.AvailableCardsBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.AvailableCardsView;

import java.util.List;

public class RechargePresenter extends BasePresenter<AvailableCardsView> {

    public void loadAvailableCards(String orderId) {
        b_2.a("http://server.example/app/order2/getRechargeAvailableCards")
                .a((Object) view)
                .a("order_id", orderId)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleSuccess((BaseBean) bean);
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
