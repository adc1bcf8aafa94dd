/*
 * Drives an address-list screen over HTTP: loadAddresses fetches the list, and setDefaultAddress
 * and deleteAddress act on one address by id. Each reply is routed to its own method on the view.
 * All three calls are GET requests tagged with the view and run asynchronously by OkGo, so their
 * callbacks can arrive in any order relative to each other. Every callback checks that the view is
 * still set before touching it, so a reply that arrives after the view reference is cleared is
 * dropped.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.AddressListView;

import java.util.List;

/**
 * @Description: 地址列表
 */
public class AddressPresenter2 extends BasePresenter<AddressListView> {

    /**
     * Nothing is restored from the saved state, and the presenter keeps no fields of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * 加载收货地址
     */
    public void loadAddresses(int index) {
        // The int index is sent under the query key default. Tagging the request with the view
        // lets OkGo cancel it by that same tag.
        GetRequest request = OkGo.get(AppConstants.URL_SHIPPING_ADDRESS)
                .tag(view)
                .params("default", index);

        request.execute(new JsonCallback<BaseBean<List<AddressBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<AddressBean>> listBaseBean) {
                onResult(listBaseBean);
            }

            // This is a plain helper, not an override. Only the data payload reaches the view, not
            // the wrapper's other fields.
            public void onResult(BaseBean<List<AddressBean>> listBaseBean) {
                if (view != null) {
                    view.showAddresses(listBaseBean.getData());
                }
            }

            // Load failures use the generic showError, while the set-default and delete calls each
            // have their own error method.
            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showError(status, message);
                }
            }
        });
    }




    /**
     * 设置默认收货地址
     */
    public void setDefaultAddress(String id) {
        // The response body is not forwarded: success only calls showDefaultSet, failure goes to
        // showSetDefaultError.
        GetRequest request = OkGo.get(AppConstants.URL_SET_DEFAULT_ADDRESS)
                .tag(view)
                .params("id", id);

        request.execute(new JsonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> resultBaseBean) {
                onResult(resultBaseBean);
            }

            public void onResult(BaseBean<String> result) {
                if (view != null) {
                    view.showDefaultSet();
                }
            }

            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showSetDefaultError(status, message);
                }
            }
        });
    }



    /**
     * 删除一个
     */
    public void deleteAddress(String id) {
        // Success only calls showAddressDeleted, passing no result. Failure goes to showDeleteError.
        GetRequest request = OkGo.get(AppConstants.URL_REMOVE_ADDRESS)
                .tag(view)
                .params("id", id);

        request.execute(new JsonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> resultBaseBean) {
                onResult(resultBaseBean);
            }

            public void onResult(BaseBean<String> result) {
                if (view != null) {
                    view.showAddressDeleted();
                }
            }

            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showDeleteError(status, message);
                }
            }
        });
    }


}
