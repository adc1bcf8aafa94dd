/*
 * Loads two independent lists for one screen: cards from a fixed endpoint, and banners filtered by
 * a position value. Each request is tagged with the view. The two calls report through separate
 * error methods, so a banner failure can be told apart from a card failure.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CardBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.CardListView;

import java.util.List;

public class CardBannerPresenter extends BasePresenter<CardListView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void loadCards() {
        // Sent without any query parameters.
        GetRequest request = OkGo.get(AppConstants.URL_CARDS)
                .tag(view);
        request.execute(new JsonCallback<BaseBean<List<CardBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<CardBean>> listBaseBean) {
                onResult(listBaseBean);
            }

            // Only getData() is forwarded, and only while the view is still set.
            public void onResult(BaseBean<List<CardBean>> listBaseBean) {
                if (view != null) {
                    view.showCards(listBaseBean.getData());
                }
            }

            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showError(status, message);
                }
            }
        });
    }

    /**
     * The role argument is sent as the position parameter. Results go to showBanners and failures
     * go to showBannerError.
     */
    public void loadBanners(String role) {
        GetRequest request = OkGo.get(AppConstants.URL_BANNER)
                .tag(view).params("position", role);
        request.execute(new JsonCallback<BaseBean<List<Banner>>>() {

            @Override
            public void onSuccess(BaseBean<List<Banner>> listBaseBean) {
                onResult(listBaseBean);
            }

            // Uses the same null-view guard as the card callback, so a reply that arrives after
            // the view is cleared is ignored.
            public void onResult(BaseBean<List<Banner>> listBaseBean) {
                if (view != null) {
                    view.showBanners(listBaseBean.getData());
                }
            }

            @Override
            public void onError(int status, String message) {
                if (view != null) {
                    view.showBannerError(status, message);
                }
            }
        });
    }


}
