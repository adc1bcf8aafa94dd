/*
 * Callbacks for saving or deleting a shipping address; the save result, deletion success and their
 * failures each arrive through separate methods.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;

/**
 * Description:新增编辑收货地址
 */

public interface AddressEditView extends ActivityView{
    void showAddressResult(BaseBean<AddressBean> address);

    void showAddressDeleted();

    void showError(int code, String message);

    void showDeleteError(int errCode, String message);
}
