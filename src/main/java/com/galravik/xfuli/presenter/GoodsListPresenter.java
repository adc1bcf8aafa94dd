package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.bean.GoodsListBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.GoodsListView;
import com.galravik.xfuli.utils.PreferenceUtils;

import java.util.List;

public class GoodsListPresenter extends BasePresenter<GoodsListView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void getGoodsList(int platform, String keyword, String classifyId, String source_category_id,
                             String priceLow, String priceHigh, String sort, int currentPage, int pageSize,
                             String city) {
        OkGo.a(AppConstants.URL_GOODS_LIST)
                .a(view)
                .a("source_id",platform)
                .a("keywords", keyword)
                .a("category_id", classifyId)
                .a("category_ids", source_category_id)
                .a("min_price", priceLow)
                .a("max_price", priceHigh)
                .a("sort_by", sort)
                .a("page",currentPage)
                .a("length", pageSize)
                .a("city_name", city)
                .b(new JsonCallback<BaseBean<List<GoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GoodsListBean>> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showListError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<GoodsListBean>> response) {
                        if (view != null) {
                            view.showGoodsList(response.getData());
                        }
                    }
                });
    }

    public void getCategoryTree() {
        OkGo.a(AppConstants.URL_CATEGORY_TREE)
                .a(view)
                .b(new JsonCallback<BaseBean<List<GoodsCakeBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GoodsCakeBean>> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<GoodsCakeBean>> response) {
                        if (view != null) {
                            view.showCakes(response.getData());
                        }
                        if (response.getData().size() > 0) {
                            PreferenceUtils.getInstance().putObject("SP_CLASSIFY", response);
                        }
                    }
                });
    }

    public void getSourceList() {
        OkGo.a(AppConstants.URL_SOURCE_LIST)
                .a(view)
                .b(new JsonCallback<BaseBean<List<GoodsCanalBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GoodsCanalBean>> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showCanalError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<GoodsCanalBean>> response) {
                        if (view != null) {
                            view.showCanals(response.getData());
                        }
                    }
                });
    }
}
