/*
 * Loads one page of recharge records for a card and reports it to a ListCallback handed in at
 * construction. The GET is tagged with that callback object. Replies go to its onSuccess with the
 * list, or to its onError with the status and message.
 */
package com.galravik.xfuli.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.RechargeRecordBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.fragment.view.ListCallback;

import java.util.List;

public class RechargeRecordPresenter {
    /**
     * Assigned once in the constructor, so the null checks below only matter if null was passed
     * in.
     */
    private ListCallback<RechargeRecordBean> view;

    public RechargeRecordPresenter(ListCallback<RechargeRecordBean> listCallback) {
        view = listCallback;
    }

    /**
     * All three values are sent as given: loadRecords(no, 1, 20) sends card_no=no, page=1 and
     * length=20.
     */
    public void loadRecords(String cardNo, int page, int length) {
        GetRequest request = OkGo.get(AppConstants.URL_CARD_RECHARGES)
                .tag(view)
                .params("card_no", cardNo)
                .params("page", page)
                .params("length", length);

        request.execute(new JsonCallback<BaseBean<List<RechargeRecordBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<RechargeRecordBean>> rechargeRecordBeanBaseBean) {
                onResult(rechargeRecordBeanBaseBean);
            }

            public void onResult(BaseBean<List<RechargeRecordBean>> rechargeRecordBeanBaseBean) {
                if (view != null) {
                    view.onSuccess(rechargeRecordBeanBaseBean.getData());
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

}
