package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.OrderListBean;

import java.util.List;

/**
 * Orders arrive as a list. Cancel and delete failures report through their own callbacks.
 */
public interface OrderListView extends ActivityView{

    void showStringResult(BaseBean<String> result);

    void showOrders(List<OrderListBean> result);

    void showError(int code, String message);

    void showDeleteResult(BaseBean<String> result);

    void showCancelError(int code, String message);

    void showDeleteError(int code, String message);
}
