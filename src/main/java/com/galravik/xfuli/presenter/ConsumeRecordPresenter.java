/*
 * Fetches one page of consume records for a card and hands the list, or an error code and message,
 * to the ListCallback given at construction. The class has no base class, and the view is its only
 * state. Each callback reads that view when the response arrives, not when the request is sent.
 */
package com.galravik.xfuli.presenter;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.ConsumeRecordBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.fragment.view.ListCallback;

import java.util.List;

public class ConsumeRecordPresenter {

    /**
     * Set once in the constructor and never cleared here. It receives the results and is also the
     * OkGo tag, so requests sent for it can be cancelled by that tag.
     */
    private ListCallback<ConsumeRecordBean> view;

    public ConsumeRecordPresenter(ListCallback<ConsumeRecordBean> view) {
        this.view = view;
    }

    /**
     * cardNumber, currentPage and length are sent unchanged as card_no, page and length. For
     * example, currentPage 2 with length 10 sends page=2&length=10.
     */
    public void getConsumeRecords(String cardNumber, int currentPage, int length) {
        OkGo.get(AppConstants.URL_CARD_CONSUMES)
                .tag(view)
                .params("card_no", cardNumber)
                .params("page", currentPage)
                .params("length", length)
                .execute(new JsonCallback<BaseBean<List<ConsumeRecordBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ConsumeRecordBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onError(code, msg);
                        }
                    }

                    // Not an override; onSuccess is its only caller.
                    public void handleResult(BaseBean<List<ConsumeRecordBean>> response) {
                        if (view != null) {
                            // Only getData() is forwarded and the rest of the BaseBean is dropped.
                            // Paging state is not kept here, so the caller tracks the current
                            // page.
                            view.onSuccess(response.getData());
                        }
                    }
                });
    }


}
