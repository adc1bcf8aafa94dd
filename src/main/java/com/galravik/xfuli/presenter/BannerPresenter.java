/*
 * Loads the banner list for a named position and shows it on a BannerView. Unlike most presenters
 * here, it extends the raw BasePresenter and keeps its own view field, set in the constructor
 * rather than through setView. The callbacks read this local field, not the inherited one, and
 * detachView clears both, so responses after detach are ignored.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.BannerView;

import java.util.List;

public class BannerPresenter extends BasePresenter {
    /**
     * Shadows BasePresenter.view: set once by the constructor, nulled by detachView, and used as
     * both request tag and callback target.
     */
    private BannerView view;

    public BannerPresenter(BannerView view) {
        this.view = view;
    }

    /**
     * position is sent as the query parameter of the same name; the banner list in data goes to
     * showBanners.
     */
    public void loadBanners(String position) {
        OkGo.get(AppConstants.URL_BANNER)
                .tag(view)
                .params("position", position)
                .execute(new JsonCallback<BaseBean<List<Banner>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<Banner>> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<List<Banner>> bean) {
                        if (view != null) {
                            view.showBanners(bean.getData());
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
     * Calls super first to clear the inherited field, then clears the local one, which is the
     * field the callbacks actually read.
     */
    @Override
    public void detachView() {
        super.detachView();
        this.view = null;
    }

    @Override
    public void onCreate(Bundle bundle) {

    }
}
