package com.galravik.xfuli.presenter;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.SimpleView;

public class GoodsDetailPresenter {

    SimpleView view;

    public GoodsDetailPresenter(SimpleView view) {
        this.view = view;
    }

    public void loadSaleable(String goodsId) {
        OkGo.a(AppConstants.URL_SALEABLE_GOODS)
                .a((Object) view)
                .a("id", goodsId)
                .b(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        handleSuccess((BaseBean) bean);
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

    public void addToCart(String goodsDetailId, String number, String type) {
        OkGo.a(AppConstants.URL_CART_ADD)
                .a((Object) view)
                .a("goods_detail_id", goodsDetailId)
                .a("number", number)
                .a("type", type)
                .b(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> o) {
                        handleSuccess((BaseBean) o);
                    }

                    public void handleSuccess(BaseBean<String> bean) {
                        if (view != null) {
                            view.showDeleteResult(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showDeleteError(code, msg);
                        }
                    }
                });
    }
}
