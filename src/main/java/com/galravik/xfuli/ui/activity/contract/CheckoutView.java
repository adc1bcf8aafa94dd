package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CakeDateBean;
import com.galravik.xfuli.bean.ExpressFee1Bean;
import com.galravik.xfuli.bean.TicketInfoBean;

import java.util.List;

/**
 * Each checkout operation has its own error callback, so express fee, delivery date, order, ticket
 * info and ticket order failures stay apart.
 */
public interface CheckoutView extends ActivityView{

    void showError(int code, String message);

    void showStringResult(BaseBean<String> result);

    void showExpressFee(ExpressFee1Bean result);

    void showTicketInfo(TicketInfoBean result);

    void showAddresses(List<AddressBean> result);

    /**
     * Pairs with showExpressFee for the fee call.
     */
    void showExpressFeeError(int code, String message);

    void showTicketOrderResult(BaseBean<String> result);

    void showCakeDates(List<CakeDateBean> result);

    void showCakeDatesError(int code, String message);

    void showCreateOrderError(int code, String message);

    void showTicketInfoError(int code, String message);

    void showTicketOrderError(int code, String message);
}
