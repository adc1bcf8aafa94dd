package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.AddressEditView;

public class ShippingAddressPresenter extends BasePresenter<AddressEditView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    //保存地址信息
    public void saveShippingAddress(String id, String goodsId, int provinceAreaId, int cityAreaId, int areaId,
                                    String address, String consignee, String mobile, int isDefault) {
        OkGo.a(AppConstants.URL_SAVE_SHIPPING_ADDRESS)
                .a(view)
                .a("id", id)
                .a("source_id", goodsId)
                .a("province", provinceAreaId)
                .a("city", cityAreaId)
                .a("district", areaId)
                .a("address", address)
                .a("contact_name", consignee)
                .a("contact_mobile", mobile)
                .a("is_default", isDefault)
                .b(new JsonCallback<BaseBean<AddressBean>>(){
                    @Override
                    public void onSuccess(BaseBean<AddressBean> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<AddressBean> response) {
                        if (view != null) {
                            view.showAddressResult(response);
                        }
                    }
                });
    }

    public void removeShippingAddress(String id) {
        OkGo.a(AppConstants.URL_REMOVE_ADDRESS)
                .a(view)
                .a("id", id)
                .b(new JsonCallback<BaseBean<String>>(){
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showDeleteError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<String> response) {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }
                });
    }

}
