/*
 * Runs the shopping-cart requests (listing the cart, deleting items and adding goods), each as an
 * OkGo GET tagged with the attached CartView. Every callback checks the view before calling it, so
 * results that arrive after detachView are discarded. Each operation reports through its own view
 * methods rather than one shared handler, so the view can tell which request produced a result or
 * an error.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CartBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.fragment.view.CartView;

import java.util.List;

public class CartPresenter extends BasePresenter<CartView> {


    /**
     * Sends no parameters. The list in data goes to onCartLoaded, and failures go to onError.
     */
    public void loadCart() {
        OkGo.get(AppConstants.URL_CART_LIST)
                .tag(view)
                .execute(new JsonCallback<BaseBean<List<CartBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CartBean>> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<List<CartBean>> bean) {
                        if (view != null) {
                            view.onCartLoaded(bean.getData());
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * cartIds is sent unchanged as a single goods_detail_ids value; the presenter neither splits
     * nor checks it. On success the whole bean, not just its data, is passed to onSuccess, and
     * failures go to onActionError.
     */
    public void deleteCartItems(String cartIds) {
        OkGo.get(AppConstants.URL_CART_DEL)
                .params("goods_detail_ids", cartIds)
                .tag(view)
                .execute(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<String> bean) {
                        if (view != null) {
                            view.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onActionError(code, msg);
                        }
                    }
                });
    }

    /**
     * All three arguments are strings sent as-is, so number is neither parsed nor range-checked
     * here. On success the whole bean is passed to onActionSuccess.
     */
    public void addToCart(String goodsDetailId, String number, String type) {
        OkGo.get(AppConstants.URL_CART_ADD)
                .tag(view)
                .params("goods_detail_id", goodsDetailId)
                .params("number", number)
                .params("type", type)
                .execute(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        handleSuccess(bean);
                    }

                    // Receives the full BaseBean<String>, leaving the view to read the server's
                    // message or data from it.
                    public void handleSuccess(BaseBean<String> bean) {
                        if (view != null) {
                            view.onActionSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onDeleteError(code, msg);
                        }
                    }
                });
    }

    /**
     * Left empty because no state is restored from the bundle.
     */
    @Override
    public void onCreate(Bundle bundle) {

    }
}
