package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.b.a.b_2;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.BaseResultView;
import com.galravik.xfuli.utils.CardNoUtils;

public class BankCardPresenter extends BasePresenter<BaseResultView> {

    public void bindBankCard(String cardId, String password) {
        b_2.b("http://server.example/app/account/bindCard")
                .a((Object) view)
                .a("card_no", CardNoUtils.encode(cardId))
                .a("card_pass", CardNoUtils.encode(password))
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleSuccess((BaseBean) bean);
                    }

                    public void handleSuccess(BaseBean bean) {
                        if (view != null) {
                            view.showResult(bean);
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
