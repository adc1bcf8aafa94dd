/*
 * Binds a bank card by POSTing its number and password and reports the server's reply to the
 * attached BaseResultView. Both values pass through CardNoUtils.encode before they are sent. The
 * view set through setView also tags the request, and both callbacks skip it once detachView has
 * cleared it.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.BaseResultView;
import com.galravik.xfuli.utils.CardNoUtils;

public class BankCardPresenter extends BasePresenter<BaseResultView> {

    /**
     * Neither argument is sent raw: both are encoded first and become card_no and card_pass. On
     * success the whole BaseBean, not only its data, is passed to showResult.
     */
    public void bindBankCard(String cardId, String password) {
        OkGo.post(AppConstants.URL_BIND_CARD)
                .tag(view)
                .params("card_no", CardNoUtils.encode(cardId))
                .params("card_pass", CardNoUtils.encode(password))
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        handleSuccess(bean);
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
