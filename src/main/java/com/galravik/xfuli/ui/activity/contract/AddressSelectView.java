/*
 * View callbacks that deliver the saved addresses to choose from, or a failure.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AddressBean;

import java.util.List;

public interface AddressSelectView extends ActivityView{

    void showAddresses(List<AddressBean> result);

    void showError(int code, String message);
}
