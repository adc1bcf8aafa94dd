/*
 * Saves or deletes a shipping address on the server for an address edit screen. Both actions are
 * OkGo GETs tagged with the view. The save passes the reply's whole BaseBean<AddressBean> to
 * showAddressResult. The delete only signals showAddressDeleted and drops the reply. Failures go
 * to showError and showDeleteError, and every callback checks the view for null first.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.AddressEditView;

public class ShippingAddressPresenter extends BasePresenter<AddressEditView> {

    /**
     * Nothing to restore; no state is kept between calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    //保存地址信息
    public void saveShippingAddress(String id, String goodsId, int provinceAreaId, int cityAreaId, int areaId,
                                    String address, String consignee, String mobile, int isDefault) {
        // Every field is a query parameter of a GET, including the contact name and mobile.
        // goodsId goes out as source_id, the three area ids as province, city and district, and
        // isDefault as is_default. id is sent as given.
        OkGo.get(AppConstants.URL_SAVE_SHIPPING_ADDRESS)
                .tag(view)
                .params("id", id)
                .params("source_id", goodsId)
                .params("province", provinceAreaId)
                .params("city", cityAreaId)
                .params("district", areaId)
                .params("address", address)
                .params("contact_name", consignee)
                .params("contact_mobile", mobile)
                .params("is_default", isDefault)
                .execute(new JsonCallback<BaseBean<AddressBean>>(){
                    @Override
                    public void onSuccess(BaseBean<AddressBean> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<AddressBean> response) {
                        if (view != null) {
                            // Passes the full BaseBean so the view can read the saved address from
                            // its data.
                            view.showAddressResult(response);
                        }
                    }
                });
    }

    public void removeShippingAddress(String id) {
        // id is sent as the id parameter.
        OkGo.get(AppConstants.URL_REMOVE_ADDRESS)
                .tag(view)
                .params("id", id)
                .execute(new JsonCallback<BaseBean<String>>(){
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showDeleteError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<String> response) {
                        if (view != null) {
                            // The reply's content is not read; reaching onSuccess is the only
                            // signal that the address was removed.
                            view.showAddressDeleted();
                        }
                    }
                });
    }

}
