package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AddressBean;

import java.util.List;

/**
 * Set-default success and delete success each have their own callback; their failures come
 * through showDeleteError and showSaveError.
 */
public interface AddressListView extends ActivityView{

    void showDefaultSet();

    void showAddressDeleted();

    void showError(int code, String message);

    void showAddresses(List<AddressBean> result);

    void showDeleteError(int code, String message);

    void showSaveError(int code, String message);
}
