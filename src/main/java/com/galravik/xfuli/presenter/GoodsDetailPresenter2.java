/*
 * Loads a product's detail and its specs, and adds a chosen item to the cart. Each is an
 * independent OkGo GET tagged with the inherited view. In every request JsonCallback hands a
 * parsed BaseBean to onSuccess, which calls the anonymous class's own handleResult, or hands a
 * code and message to onError. Both forward to a GoodsDetailView method that belongs to that one
 * request. The three calls share only the view and can be in flight together, so their results may
 * arrive in any order.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsDetailBean;
import com.galravik.xfuli.bean.GoodsSpecsBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.GoodsDetailView;

public class GoodsDetailPresenter2 extends BasePresenter<GoodsDetailView> {

    /**
     * Nothing to restore; this presenter keeps no state of its own besides the inherited view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * goodId is sent as the id parameter.
     */
    public void getGoodsDetail(String goodId) {
        OkGo.get(AppConstants.URL_GOODS_INFO)
                .tag(view)
                .params("id", goodId)
                .execute(new JsonCallback<BaseBean<GoodsDetailBean>>() {
                    @Override
                    public void onSuccess(BaseBean<GoodsDetailBean> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    // Called only from onSuccess. The view is checked again because the response
                    // can arrive after the view has gone.
                    public void handleResult(BaseBean<GoodsDetailBean> response) {
                        if (view != null) {
                            view.showGoodsDetail(response.getData());
                        }
                    }
                });
    }

    /**
     * Failures go to showSpecsError rather than showError, so the view can tell a spec failure
     * apart from a detail failure.
     */
    public void getGoodsSpecs(String goodsId) {
        OkGo.get(AppConstants.URL_GOODS_SPECS)
                .tag(view)
                .params("goods_id", goodsId)
                .execute(new JsonCallback<BaseBean<GoodsSpecsBean>>() {
                    @Override
                    public void onSuccess(BaseBean<GoodsSpecsBean> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showSpecsError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<GoodsSpecsBean> response) {
                        if (view != null) {
                            view.showGoodsSpecs(response.getData());
                        }
                    }
                });
    }

    /**
     * Parameters map by position, not by name: sceneId is sent as goods_detail_id, singleBuyAmount
     * as number and seatId as type.
     */
    public void addToCart(String sceneId, String singleBuyAmount, String seatId) {
        OkGo.get(AppConstants.URL_CART_ADD)
                .tag(view)
                .params("goods_detail_id", sceneId)
                .params("number",  singleBuyAmount)
                .params("type", seatId)
                .execute(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showAddToCartError(code, msg);
                        }
                    }

                    // Unlike the two loads above, the whole BaseBean<String> is passed on, not
                    // just getData(), so the view can read every field the reply carries.
                    public void handleResult(BaseBean<String> response) {
                        if (view != null) {
                            view.showAddedToCart(response);
                        }
                    }
                });
    }

}
