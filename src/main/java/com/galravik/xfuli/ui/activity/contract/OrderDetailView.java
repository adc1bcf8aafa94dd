package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.OrderDetailBean;

/**
 * Cancel and delete failures have their own callbacks, apart from showError.
 */
public interface OrderDetailView extends ActivityView{

    void showStringResult(BaseBean<String> result);

    void showOrderDetail(OrderDetailBean result);

    void showError(int code, String message);

    void showDeleteResult(BaseBean<String> result);

    void showCancelError(int code, String message);

    void showDeleteError(int code, String message);
}
