package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AddressBean;

import java.util.List;

/**
 * This is the only contract here with showLoading and hideLoading, so the loading state is driven
 * through it.
 */
public interface AddressListView extends ActivityView{

    void showLoading();

    void hideLoading();

    void showError(int code, String message);

    void showAddresses(List<AddressBean> result);

    void showDeleteError(int code, String message);

    void showSaveError(int code, String message);
}
