package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AvailableResult;
import com.galravik.xfuli.bean.BaseBean;

/**
 * Delete and save have separate result and error callbacks besides showError.
 */
public interface CouponView extends ActivityView{

    void showStringResult(BaseBean<String> result);

    void showAvailable(AvailableResult result);

    void showError(int code, String message);

    void showDeleteResult(BaseBean<String> result);

    void showDeleteError(int code, String message);

    void showSaveError(int code, String message);
}
