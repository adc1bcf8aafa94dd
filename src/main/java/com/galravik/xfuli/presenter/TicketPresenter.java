package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.b.a.b_2;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.TicketCityBean;
import com.galravik.xfuli.bean.TicketClassifyBean;
import com.galravik.xfuli.bean.TicketListBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.TicketView;

import java.util.List;

public class TicketPresenter extends BasePresenter<TicketView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void getTicketList(String cityName, String classifyId, String priceLow, String priceHigh, String sort, int currentPage, int pageSize) {
        b_2.a("http://api.shop-portal.example/app/goods/showList")
                .a(view)
                .a("city_name",cityName)
                .a("category_id", classifyId)
                .a("goods_price_min", priceLow)
                .a("goods_price_max", priceHigh)
                .a("sort_by",sort)
                .a("page",currentPage)
                .a("length", pageSize)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<TicketListBean>> response) {
                        if (view != null) {
                            view.showTickets(response.getData());
                        }
                    }
                });
    }

    public void getTicketClassify() {
        b_2.a("http://api.shop-portal.example/app/category/show")
                .a(view)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showClassifyError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<TicketClassifyBean>> response) {
                        if (view != null) {
                            view.showClassifies(response.getData());
                        }
                    }
                });
    }

    public void getAvailableCities() {
        b_2.a("http://api.shop-portal.example/app/system/yongleAvailableCities")
                .a(view)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showCityError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<TicketCityBean>> response) {
                        if (view != null) {
                            view.showCities(response.getData());
                        }
                    }
                });
    }
}
