package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AvailableResult;
import com.galravik.xfuli.bean.BaseBean;

/**
 * Paying and the payable check have their own result and error callbacks besides showError.
 */
public interface CouponView extends ActivityView{

    void showStringResult(BaseBean<String> result);

    void showAvailable(AvailableResult result);

    void showError(int code, String message);

    void showPayableResult(BaseBean<String> result);

    void showPayError(int code, String message);

    void showPayableError(int code, String message);
}
