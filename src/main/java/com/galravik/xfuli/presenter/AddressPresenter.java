/*
 * Fetches the user's shipping addresses with an OkGo GET and hands them to the attached
 * AddressSelectView. The view comes from BasePresenter.setView and must be set before
 * loadShippingAddresses runs, since it also tags the request. Both callbacks check it for null, so
 * a response that arrives after detachView is dropped.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.AddressSelectView;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressSelectView> {

    /**
     * is_default is sent unchanged as the "default" query parameter. On success, the address list
     * in data goes to showAddresses; on failure, the code and message go to showError.
     */
    public void loadShippingAddresses(String is_default) {
        OkGo.get(AppConstants.URL_SHIPPING_ADDRESS)
                .tag(view)
                .params("default", is_default)
                .execute(new JsonCallback<BaseBean<List<AddressBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AddressBean>> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<List<AddressBean>> bean) {
                        if (view != null) {
                            view.showAddresses(bean.getData());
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
     * Left empty because this presenter keeps no state to restore from the bundle.
     */
    @Override
    public void onCreate(Bundle bundle) {

    }
}
