/*
 * Loads what a category screen needs (the channel list, the server clock and the category tree) as
 * three independent GETs whose results go to separate CakeGoodsView methods. The view set by
 * setView tags each request and is null-checked in every callback. A non-empty category tree is
 * also written to PreferenceUtils under SP_CLASSIFY, so it is kept beyond the life of this view.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.CakeGoodsView;
import com.galravik.xfuli.utils.PreferenceUtils;

import java.util.List;

public class CategoryPresenter extends BasePresenter<CakeGoodsView> {


    //    获取渠道列表
    public void loadSourceList() {
        // Channels go to showCanals. Errors go to showCanalError rather than the shared showError,
        // so the view can tell this failure apart from the others.
        OkGo.get(AppConstants.URL_SOURCE_LIST)
                .tag(view)
                .execute(new JsonCallback<BaseBean<List<GoodsCanalBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GoodsCanalBean>> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<List<GoodsCanalBean>> bean) {
                        if (view != null) {
                            view.showCanals(bean.getData());
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showCanalError(code, msg);
                        }
                    }
                });
    }

    /**
     * The server time arrives as a Long in data and is passed unchanged to showServerTime; nothing
     * here converts it or compares it with the device clock.
     */
    public void loadServerTime() {
        OkGo.get(AppConstants.URL_SYSTEM_TIME)
                .tag(view)
                .execute(new JsonCallback<BaseBean<Long>>() {
                    @Override
                    public void onSuccess(BaseBean<Long> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<Long> bean) {
                        if (view != null) {
                            view.showServerTime(bean.getData());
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


    //    获取分类列表
    public void loadCategories() {
        OkGo.get(AppConstants.URL_CATEGORY_TREE)
                .tag(view)
                .execute(new JsonCallback<BaseBean<List<GoodsCakeBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GoodsCakeBean>> bean) {
                        handleSuccess(bean);
                    }

                    // The cache write sits outside the view check, so the tree is stored even when
                    // the view has already detached.
                    public void handleSuccess(BaseBean<List<GoodsCakeBean>> bean) {
                        if (view != null) {
                            view.showCakes(bean.getData());
                        }
                        // An empty list skips the write, which leaves any previously saved tree
                        // under SP_CLASSIFY in place.
                        if (bean.getData().size() > 0) {
                            // The whole BaseBean, wrapper included, is what gets stored under this
                            // key, not just the list.
                            PreferenceUtils.getInstance().putObject("SP_CLASSIFY", bean);
                        }
                    }


                    // List failures use showListError, which is separate from the channel and time
                    // error paths.
                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showListError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle bundle) {

    }
}
