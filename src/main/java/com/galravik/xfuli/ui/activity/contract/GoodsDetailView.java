/*
 * Callbacks for a goods detail screen, receiving the goods detail, its specs and the add-to-cart
 * outcome through separate methods, with showError as the general failure path.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsDetailBean;
import com.galravik.xfuli.bean.GoodsSpecsBean;

/**
 * Spec and add-to-cart failures have their own callbacks, separate from showError.
 */
public interface GoodsDetailView extends ActivityView{

    void showError(int code, String message);

    void showGoodsDetail(GoodsDetailBean result);

    void showGoodsSpecs(GoodsSpecsBean result);

    void showSpecsError(int code, String message);

    void showAddToCartError(int code, String message);

    void showAddedToCart(BaseBean result);
}
