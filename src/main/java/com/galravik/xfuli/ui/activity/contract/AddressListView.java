package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AddressBean;

import java.util.List;

/**
 * Set-default success and delete success each have their own callback; their failures come
 * through showSetDefaultError and showDeleteError.
 */
public interface AddressListView extends ActivityView{

    void showDefaultSet();

    void showAddressDeleted();

    void showError(int code, String message);

    void showAddresses(List<AddressBean> result);

    void showSetDefaultError(int code, String message);

    void showDeleteError(int code, String message);
}
