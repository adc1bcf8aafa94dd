package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.b.a.b_2;
import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.BannerView;

import java.util.List;

public class BannerPresenter extends BasePresenter {
    private BannerView view;

    public BannerPresenter(BannerView view) {
        this.view = view;
    }

    public void loadBanners(String position) {
        b_2.a("http://server.example/app/system/banner")
                .a((Object) view)
                .a("position", position)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleSuccess((BaseBean) bean);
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

    @Override
    public void onCreate(Bundle bundle) {

    }
}
