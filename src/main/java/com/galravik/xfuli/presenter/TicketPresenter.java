/*
 * Loads data for a ticket listing screen: a filtered, paged list of shows, the show categories and
 * the cities where shows are available. Each method is one OkGo GET tagged with the view. Its
 * JsonCallback forwards the BaseBean's data list to a matching TicketView method, or the error
 * code and message to a matching error method, after a null check. The three loads are
 * independent, so the screen can request categories and cities once and the list again whenever
 * the filters or the page change.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.TicketCityBean;
import com.galravik.xfuli.bean.TicketClassifyBean;
import com.galravik.xfuli.bean.TicketListBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.TicketView;

import java.util.List;

public class TicketPresenter extends BasePresenter<TicketView> {

    /**
     * Nothing to restore; no state is kept between calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Filters map to city_name, category_id, goods_price_min, goods_price_max and sort_by, and
     * currentPage and pageSize go out as page and length. For example, currentPage 1 with pageSize
     * 10 sends page=1&length=10.
     */
    public void getTicketList(String cityName, String classifyId, String priceLow, String priceHigh, String sort, int currentPage, int pageSize) {
        OkGo.get(AppConstants.URL_GOODS_SHOW_LIST)
                .tag(view)
                .params("city_name",cityName)
                .params("category_id", classifyId)
                .params("goods_price_min", priceLow)
                .params("goods_price_max", priceHigh)
                .params("sort_by",sort)
                .params("page",currentPage)
                .params("length", pageSize)
                .execute(new JsonCallback<BaseBean<List<TicketListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<TicketListBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    // Called only from onSuccess. It forwards just the list, so the caller must
                    // keep the page count and append or replace rows itself.
                    public void handleResult(BaseBean<List<TicketListBean>> response) {
                        if (view != null) {
                            view.showTickets(response.getData());
                        }
                    }
                });
    }

    /**
     * Takes no parameters. Its failures go to showClassifyError, which keeps them apart from list
     * errors.
     */
    public void getTicketClassify() {
        OkGo.get(AppConstants.URL_CATEGORY_SHOW)
                .tag(view)
                .execute(new JsonCallback<BaseBean<List<TicketClassifyBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<TicketClassifyBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showClassifyError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<TicketClassifyBean>> response) {
                        // Forwards only the category list to showClassifies.
                        if (view != null) {
                            view.showClassifies(response.getData());
                        }
                    }
                });
    }

    /**
     * Cities come from their own endpoint with no parameters, and failures use showCityError.
     */
    public void getAvailableCities() {
        OkGo.get(AppConstants.URL_AVAILABLE_CITIES)
                .tag(view)
                .execute(new JsonCallback<BaseBean<List<TicketCityBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<TicketCityBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showCityError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<TicketCityBean>> response) {
                        if (view != null) {
                            // Forwards only the city list to showCities.
                            view.showCities(response.getData());
                        }
                    }
                });
    }
}
