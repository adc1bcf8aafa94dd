/*
 * Backs an order-detail screen: loadDetail fetches one order by id, and cancelOrder, deleteOrder
 * and unlockSeat act on that order. Each call is an asynchronous request tagged with the view.
 * Replies arrive through JsonCallback and are routed to a view method chosen per action, so the
 * view can tell a detail load apart from an action result. Every routed callback first checks that
 * the view is still set. The cancel, delete and unlock calls hit the same endpoints as
 * OrderActionPresenter and OrderListPresenter.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.OrderDetailBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.OrderDetailView;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    /**
     * Saved state is ignored, because the presenter holds nothing to restore.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void loadDetail(String id) {
        // The order id goes in the id query parameter of a GET. The same key names the order in
        // the action calls below.
        GetRequest request = OkGo.get(AppConstants.URL_ORDER_DETAIL)
                .tag(view).params("id", id);

        request.execute(new JsonCallback<BaseBean<OrderDetailBean>>() {

            @Override
            public void onSuccess(BaseBean<OrderDetailBean> orderDetailBeanBaseBean) {
                onResult(orderDetailBeanBaseBean);
            }

            // Only the OrderDetailBean payload reaches showOrderDetail.
            public void onResult(BaseBean<OrderDetailBean> orderDetailBeanBaseBean) {
                if (view != null) {
                    view.showOrderDetail(orderDetailBeanBaseBean.getData());
                }
            }

            // Failures to load the detail use the generic showError, while each action call has
            // its own error method.
            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showError(status, message);
                }
            }
        });
    }



    /**
     * 取消订单
     */
    public void cancelOrder(String id) {
        // Cancel failures land in showCancelError rather than showError, which keeps action errors
        // apart from load errors.
        PostRequest request = OkGo.post(AppConstants.URL_CANCEL_ORDER)
                .tag(view)
                .params("id", id);

        request.execute(new JsonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> resultBaseBean) {
                onResult(resultBaseBean);
            }

            // Unlike showOrderDetail, this view method gets the whole BaseBean rather than
            // getData().
            public void onResult(BaseBean<String> result) {
                if (view != null) {
                    view.showStringResult(result);
                }
            }

            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showCancelError(status, message);
                }
            }
        });
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String id) {
        // Success goes to showDeleteResult and failure to showDeleteError.
        PostRequest request = OkGo.post(AppConstants.URL_DELETE_ORDER)
                .tag(view)
                .params("id", id);

        request.execute(new JsonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> resultBaseBean) {
                onResult(resultBaseBean);
            }

            public void onResult(BaseBean<String> result) {
                if (view != null) {
                    view.showDeleteResult(result);
                }
            }

            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showDeleteError(status, message);
                }
            }
        });
    }


    /**
     * 解锁座位
     */
    public void unlockSeat(String id) {
        // This is a GET, while cancel and delete are POSTs; the id is sent the same way.
        GetRequest request = OkGo.get(AppConstants.URL_UNLOCK_SEAT)
                .tag(view)
                .params("id", id);

        request.execute(new JsonCallback<BaseBean<String >>() {
            @Override
            public void onError(int status, String message) {

            }

            @Override
            public void onSuccess(BaseBean<String> resultBaseBean) {

            }
        });
    }

}
