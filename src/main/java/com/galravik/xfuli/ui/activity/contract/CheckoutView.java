package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CakeDateBean;
import com.galravik.xfuli.bean.ExpressFee1Bean;
import com.galravik.xfuli.bean.TicketInfoBean;

import java.util.List;

/**
 * Each checkout operation has its own error callback, so create, update, load, submit and delete
 * failures stay apart.
 */
public interface CheckoutView extends ActivityView{

    void showError(int code, String message);

    void showStringResult(BaseBean<String> result);

    void showExpressFee(ExpressFee1Bean result);

    void showTicketInfo(TicketInfoBean result);

    void showAddresses(List<AddressBean> result);

    /**
     * Pairs with showDeleteResult for the delete call.
     */
    void showDeleteError(int code, String message);

    void showDeleteResult(BaseBean<String> result);

    void showCakeDates(List<CakeDateBean> result);

    void showCreateError(int code, String message);

    void showUpdateError(int code, String message);

    void showLoadError(int code, String message);

    void showSubmitError(int code, String message);
}
