/*
 * Backs a paged order list: loadOrders fetches one page, and the cancel, delete and unlock calls
 * act on a single order by id. All four send asynchronous OkGo requests tagged with the view. Each
 * reply is routed to a view method picked per action, so list loads and action results reach the
 * view separately. Every routed callback checks that the view is still set before using it. Paging
 * state is not kept here; the caller passes page and length on each call.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.OrderListBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.OrderListView;

import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * page and length are sent unchanged as query parameters, with no bounds or defaults applied
     * here. For example, loadOrders(2, 10) sends page=2 and length=10.
     */
    public void loadOrders(int page, int length) {
        // Uses URL_ORDER_LIST_2, not the URL_ORDER_LIST that LogisticsPresenter reads.
        GetRequest request = OkGo.get(AppConstants.URL_ORDER_LIST_2)
                .tag(view)
                .params("page", page)
                .params("length", length);

        request.execute(new JsonCallback<BaseBean<List<OrderListBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<OrderListBean>> orderBeanBaseBean) {
                onResult(orderBeanBaseBean);
            }

            // Only the list payload reaches showOrders, not the wrapper.
            public void onResult(BaseBean<List<OrderListBean>> orderBeanBaseBean) {
                if (view != null) {
                    view.showOrders(orderBeanBaseBean.getData());
                }
            }

            // Failures to load the list go to showError, separate from the cancel and delete error
            // methods.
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
        // Cancel success goes to showStringResult, and failure to showCancelError rather than
        // showError, keeping it apart from list load errors.
        PostRequest request = OkGo.post(AppConstants.URL_CANCEL_ORDER)
                .tag(view)
                .params("id", id);

        request.execute(new JsonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> resultBaseBean) {
                onResult(resultBaseBean);
            }

            // The whole BaseBean goes to the view, unlike showOrders, which gets only getData().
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
        // Delete success goes to showDeleteResult and failure to showDeleteError, the same pairing
        // as in OrderDetailPresenter and OrderActionPresenter.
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
        // A GET with the order id, while cancel and delete use POST.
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
