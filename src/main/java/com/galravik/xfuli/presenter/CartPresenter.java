package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.b.a.b_2;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CartBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.fragment.view.CartView;

import java.util.List;

public class CartPresenter extends BasePresenter<CartView> {


    public void loadCart() {
        b_2.a("http://server.example/app/cart/list")
                .a((Object) view)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleSuccess((BaseBean) bean);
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

    public void deleteCartItems(String cartIds) {
        b_2.a("http://server.example/app/cart/del")
                .a("goods_detail_ids", cartIds)
                .a((Object) view)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((BaseBean) o);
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

    @Override
    public void onCreate(Bundle bundle) {

    }
}
