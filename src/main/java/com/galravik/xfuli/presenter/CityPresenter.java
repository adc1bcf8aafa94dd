/*
 * Requests the city list for one source and hands the CityResult to the attached CityView,
 * reporting failures through showError. The view set through setView tags the request and is
 * null-checked in both callbacks.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CityResult;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.CityView;

public class CityPresenter extends BasePresenter<CityView> {


    //    获取城市列表
    public void loadCities(String sourceId) {
        // sourceId becomes source_id. The reply is a single CityResult object rather than a list,
        // and it is passed as-is to showCity.
        OkGo.get(AppConstants.URL_CITY_LIST)
                .tag(view)
                .params("source_id", sourceId)
                .execute(new JsonCallback<BaseBean<CityResult>>() {
                    @Override
                    public void onSuccess(BaseBean<CityResult> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<CityResult> bean) {
                        if (view != null) {
                            view.showCity(bean.getData());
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

    /**
     * Left empty because no state is restored from the bundle.
     */
    @Override
    public void onCreate(Bundle bundle) {

    }
}
