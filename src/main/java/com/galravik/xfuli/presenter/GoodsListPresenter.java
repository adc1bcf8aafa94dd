/*
 * Supplies a goods list screen with three independent data sets: a filtered, paged goods list, a
 * category tree and a list of sources. Each method sends one OkGo GET tagged with the view. The
 * parsed BaseBean's data, or the error code and message, is routed to that method's own
 * GoodsListView callbacks after a null check. Only the category tree has a side effect: a
 * non-empty result is also stored through PreferenceUtils under the SP_CLASSIFY key, where other
 * code reading that key can find it after this request completes.
 */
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

    /**
     * Nothing to restore; the presenter keeps no state between calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * All ten filters go out in one request. platform becomes source_id, classifyId becomes
     * category_id and source_category_id becomes category_ids. priceLow and priceHigh become
     * min_price and max_price, and currentPage and pageSize become page and length. For example,
     * currentPage 3 with pageSize 20 sends page=3&length=20.
     */
    public void getGoodsList(int platform, String keyword, String classifyId, String source_category_id,
                             String priceLow, String priceHigh, String sort, int currentPage, int pageSize,
                             String city) {
        OkGo.get(AppConstants.URL_GOODS_LIST)
                .tag(view)
                .params("source_id",platform)
                .params("keywords", keyword)
                .params("category_id", classifyId)
                .params("category_ids", source_category_id)
                .params("min_price", priceLow)
                .params("max_price", priceHigh)
                .params("sort_by", sort)
                .params("page",currentPage)
                .params("length", pageSize)
                .params("city_name", city)
                .execute(new JsonCallback<BaseBean<List<GoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GoodsListBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showListError(code, msg);
                        }
                    }

                    // Only the data list is forwarded; the page number is not tracked here, so the
                    // caller must keep it between calls.
                    public void handleResult(BaseBean<List<GoodsListBean>> response) {
                        if (view != null) {
                            view.showGoodsList(response.getData());
                        }
                    }
                });
    }

    public void getCategoryTree() {
        OkGo.get(AppConstants.URL_CATEGORY_TREE)
                .tag(view)
                .execute(new JsonCallback<BaseBean<List<GoodsCakeBean>>>() {
                    // The tree is sent with no parameters and its failures go to showError, which
                    // keeps them apart from list and source failures.
                    @Override
                    public void onSuccess(BaseBean<List<GoodsCakeBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    // The view is updated first and the cache step follows, and the cache step
                    // runs even when the view is null.
                    public void handleResult(BaseBean<List<GoodsCakeBean>> response) {
                        if (view != null) {
                            view.showCakes(response.getData());
                        }
                        // Only a non-empty list is written, so an empty reply leaves any earlier
                        // SP_CLASSIFY value in place. The whole BaseBean is stored, not just its
                        // data list.
                        if (response.getData().size() > 0) {
                            PreferenceUtils.getInstance().putObject("SP_CLASSIFY", response);
                        }
                    }
                });
    }

    /**
     * Takes no parameters. Its failures go to showCanalError, separate from the tree's showError.
     */
    public void getSourceList() {
        OkGo.get(AppConstants.URL_SOURCE_LIST)
                .tag(view)
                .execute(new JsonCallback<BaseBean<List<GoodsCanalBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GoodsCanalBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showCanalError(code, msg);
                        }
                    }

                    // Forwards only the data list to showCanals.
                    public void handleResult(BaseBean<List<GoodsCanalBean>> response) {
                        if (view != null) {
                            view.showCanals(response.getData());
                        }
                    }
                });
    }
}
