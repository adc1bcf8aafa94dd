/*
 * Fetches one list of logistics entries and passes it to the view, or passes on the status and
 * message if the request fails. The GET is tagged with the view and sends no parameters.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.LogisticsBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.LogisticsView;

import java.util.List;

public class LogisticsPresenter extends BasePresenter<LogisticsView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void loadLogistics() {
        // Reads from URL_ORDER_LIST and decodes each entry as a LogisticsBean. The order list
        // screen reads URL_ORDER_LIST_2 instead.
        GetRequest request = OkGo.get(AppConstants.URL_ORDER_LIST)
                .tag(view);

        request.execute(new JsonCallback<BaseBean<List<LogisticsBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<LogisticsBean>> listBaseBean) {
                onResult(listBaseBean);
            }

            // Forwards getData() only while the view is set.
            public void onResult(BaseBean<List<LogisticsBean>> listBaseBean) {
                if (view != null) {
                    view.showLogistics(listBaseBean.getData());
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
