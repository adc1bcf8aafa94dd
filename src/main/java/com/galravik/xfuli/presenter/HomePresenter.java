/*
 * Feeds the home screen with the detail sections for a city, the banners for a position and a
 * version check against the update service. Each request is an OkGo GET tagged with the view. Each
 * success or error goes to its own HomeView method after a null check on the view. checkUpdate
 * first reads the installed versionName from PackageManager through MyApplicaiton's application
 * context, then sends it as the version parameter.
 */
package com.galravik.xfuli.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.HomeDetailBean;
import com.galravik.xfuli.bean.VersionBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.fragment.view.HomeView;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Nothing to restore; no state is kept between calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * keywords is sent as city_name.
     */
    public void getHomeDetail(String keywords) {
        OkGo.get(AppConstants.URL_INDEX)
                .tag(view)
                .params("city_name", keywords)
                .execute(new JsonCallback<BaseBean<List<HomeDetailBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeDetailBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            // Detail failures go to onOtherError, while version-check failures
                            // below go to onDetailError. Keep both in mind when changing HomeView.
                            view.onOtherError(code, msg);
                        }
                    }

                    // Called only from onSuccess; forwards just the data list.
                    public void handleResult(BaseBean<List<HomeDetailBean>> response) {
                        if (view != null) {
                            view.onDetails(response.getData());
                        }
                    }
                });
    }

    /**
     * location is sent as the position parameter.
     */
    public void getBanners(String location) {
        OkGo.get(AppConstants.URL_BANNER)
                .tag(view)
                .params("position", location)
                .execute(new JsonCallback<BaseBean<List<Banner>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<Banner>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onBannerError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<Banner>> response) {
                        if (view != null) {
                            view.onBanners(response.getData());
                        }
                    }
                });
    }

    public void checkUpdate(){
        // 获取packagemanager的实例
        PackageManager packageManager = MyApplicaiton.getAppContext().getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Looks up the app's own package. Flag 0 requests no optional details, which is enough
            // to read versionName.
            packInfo = packageManager.getPackageInfo(MyApplicaiton.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName is the display version string from the manifest, not the integer
        // versionCode.
        String version = packInfo.versionName;
        OkGo.get(AppConstants.URL_UPDATE)
                .tag(view)
                .params("version", version)
                .execute(new JsonCallback<BaseBean<VersionBean>>() {
                    @Override
                    public void onSuccess(BaseBean<VersionBean> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onDetailError(code, msg);
                        }
                    }

                    // Passes only the VersionBean data to onVersion. Comparing it with the
                    // installed version is left to the view.
                    public void handleResult(BaseBean<VersionBean> response) {
                        if (view != null) {
                            view.onVersion(response.getData());
                        }
                    }
                });
    }
}
