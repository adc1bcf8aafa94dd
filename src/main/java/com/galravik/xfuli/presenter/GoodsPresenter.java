/*
 * Backs a goods list and search screen. searchSuggestions fetches keyword completions, and
 * loadGoods fetches one page of filtered, sorted goods; both are scoped by a city name. Results
 * and failures go to separate GoodsClassifyView methods per request, and every callback
 * null-checks the view that setView attached and detachView clears.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsListBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.GoodsClassifyView;

import java.util.List;

public class GoodsPresenter extends BasePresenter<GoodsClassifyView> {


    /**
     * keyword and cityName are sent as-is. The List<String> in data goes to showSuggestions, and
     * failures go to showError.
     */
    public void searchSuggestions(String keyword, String cityName) {
        OkGo.get(AppConstants.URL_GOODS_SUGGESTIONS)
                .tag(view)
                .params("keyword", keyword)
                .params("city_name", cityName)
                .execute(new JsonCallback<BaseBean<List<String>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<String>> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<List<String>> bean) {
                        if (view != null) {
                            view.showSuggestions(bean.getData());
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
     * Argument names do not match the query keys: category_id is sent as source_id, id as
     * category_id and ids as category_ids, while the rest keep their names. page and length go as
     * integers, and no paging state is held here, so the caller supplies the page number on every
     * call.
     */
    public void loadGoods(int category_id, String keywords, String id, String ids, String min_price, String max_price, String sort_by, int page, int length, String city_name) {
        OkGo.get(AppConstants.URL_GOODS_LIST)
                .tag(view)
                .params("source_id", category_id)
                .params("keywords", keywords)
                .params("category_id", id)
                .params("category_ids", ids)
                .params("min_price", min_price)
                .params("max_price", max_price)
                .params("sort_by", sort_by)
                .params("page", page)
                .params("length", length)
                .params("city_name", city_name)
                .execute(new JsonCallback<BaseBean<List<GoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GoodsListBean>> bean) {
                        handleSuccess(bean);
                    }

                    // Only this response's list reaches showGoodsList; nothing is accumulated
                    // across pages here, so appending later pages is up to the view.
                    public void handleSuccess(BaseBean<List<GoodsListBean>> bean) {
                        if (view != null) {
                            view.showGoodsList(bean.getData());
                        }
                    }


                    // List failures use showGoodsListError, kept apart from the suggestion path's
                    // showError.
                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showGoodsListError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle bundle) {

    }
}
