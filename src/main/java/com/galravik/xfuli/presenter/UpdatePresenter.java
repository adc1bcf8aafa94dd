/*
 * Checks for an app update by reading the installed version name from PackageManager and sending
 * it to the update endpoint. The server's VersionBean then goes to the attached VersionView, and
 * failures go to showError. The version is read afresh on each call, and the view set through
 * setView tags the request and is null-checked in both callbacks.
 */
package com.galravik.xfuli.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.VersionBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.VersionView;

public class UpdatePresenter extends BasePresenter<VersionView> {


    public void checkUpdate() {
        // Uses the application context from MyApplicaiton, so reading package info needs no
        // Activity.
        PackageManager manager = MyApplicaiton.getAppContext().getPackageManager();
        PackageInfo info = null;
        try {
            // Flags of 0 request only the basic PackageInfo, which already carries versionName.
            info = manager.getPackageInfo(MyApplicaiton.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        // The version is sent as a plain string, for example "1.2.0". The presenter does no
        // comparison itself; it only forwards whatever VersionBean the endpoint returns.
        OkGo.get(AppConstants.URL_UPDATE)
                .tag(view)
                .params("version", version)
                .execute(new JsonCallback<BaseBean<VersionBean>>() {
                    @Override
                    public void onSuccess(BaseBean<VersionBean> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<VersionBean> bean) {
                        if (view != null) {
                            view.showVersion(bean.getData());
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
