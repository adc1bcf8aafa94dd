/*
 * Serves a goods detail screen with two GETs: a saleability check for a goods id and an
 * add-to-cart call. It does not extend BasePresenter; it takes its SimpleView in the constructor
 * and has no detach method, so the field stays set for the presenter's lifetime. Each request
 * reports through its own success and error methods, so the view can tell the two replies apart.
 */
package com.galravik.xfuli.presenter;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.SimpleView;

public class GoodsDetailPresenter {

    /**
     * Package-private and set once; it tags both requests and is the target of every callback.
     */
    SimpleView view;

    public GoodsDetailPresenter(SimpleView view) {
        this.view = view;
    }

    /**
     * goodsId is sent as id, and the whole BaseBean<String> goes to showStringResult, so the view
     * reads the answer from the bean itself.
     */
    public void loadSaleable(String goodsId) {
        OkGo.get(AppConstants.URL_SALEABLE_GOODS)
                .tag(view)
                .params("id", goodsId)
                .execute(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<String> bean) {
                        if (view != null) {
                            view.showStringResult(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }
                });
    }

    /**
     * Sends the same URL and parameters as CartPresenter.addToCart but reports to
     * showAddToCartResult and showAddToCartError on a SimpleView. The three strings are passed
     * through unchecked.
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

                    public void handleSuccess(BaseBean<String> bean) {
                        if (view != null) {
                            view.showAddToCartResult(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showAddToCartError(code, msg);
                        }
                    }
                });
    }
}
