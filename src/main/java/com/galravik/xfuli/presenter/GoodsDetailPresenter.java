package com.galravik.xfuli.presenter;

import com.b.a.b_2;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.SimpleView;

public class GoodsDetailPresenter {

    SimpleView view;

    public GoodsDetailPresenter(SimpleView view) {
        this.view = view;
    }

    public void loadSaleable(String goodsId) {
        b_2.a("http://server.example/app/goods/saleable")
                .a((Object) view)
                .a("id", goodsId)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object bean) {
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
        b_2.a("http://server.example/app/cart/add")
                .a((Object) view)
                .a("goods_detail_id", goodsDetailId)
                .a("number", number)
                .a("type", type)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object o) {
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
