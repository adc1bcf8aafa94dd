package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsDetailBean;
import com.galravik.xfuli.bean.GoodsSpecsBean;

/**
 * Cart and buy failures have their own callbacks, separate from showError.
 */
public interface GoodsDetailView extends ActivityView{

    void showError(int code, String message);

    void showGoodsDetail(GoodsDetailBean result);

    void showGoodsSpecs(GoodsSpecsBean result);

    void showCartError(int code, String message);

    void showBuyError(int code, String message);

    void showResult(BaseBean result);
}
