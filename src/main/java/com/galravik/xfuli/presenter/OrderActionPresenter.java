/*
 * Runs order actions (cancel, delete and unlock seat) for an EditView supplied at construction,
 * without extending BasePresenter. Cancel and delete are POSTs whose results go back to the view
 * through separate success and error methods. Unlock seat is a GET. All three calls tag the
 * request with the view.
 */
package com.galravik.xfuli.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.EditView;

public class OrderActionPresenter {
    /**
     * Set only in the constructor and never reassigned here, so the null checks in the callbacks
     * only catch a null that was passed in.
     */
    private EditView view;

    /**
     * There are no lifecycle hooks here, unlike in the BasePresenter subclasses; the view is
     * passed in once.
     */
    public OrderActionPresenter(EditView editView) {
        view = editView;
    }


    /**
     * 取消订单
     */
    public void cancelOrder(String orderId) {
        // Cancel success goes to showStringResult; failure goes to showCancelError.
        PostRequest request = OkGo.post(AppConstants.URL_CANCEL_ORDER)
                .tag(view)
                .params("id", orderId);

        request.execute(new JsonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> resultBaseBean) {
                onResult(resultBaseBean);
            }

            // The view receives the whole BaseBean wrapper, not only getData().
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
    public void deleteOrder(String orderId) {
        // Delete success goes to showDeleteResult and failure to showDeleteError. The view tells
        // cancel from delete by which method fires.
        PostRequest request = OkGo.post(AppConstants.URL_DELETE_ORDER)
                .tag(view)
                .params("id", orderId);

        request.execute(new JsonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> resultBaseBean) {
                onResult(resultBaseBean);
            }

            // This path also passes the whole wrapper on, to showDeleteResult.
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
    public void unlockSeat(String orderId) {
        // Uses GET with the order id as id, where cancel and delete use POST.
        GetRequest request = OkGo.get(AppConstants.URL_UNLOCK_SEAT)
                .tag(view)
                .params("id", orderId);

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
