/*
 * Posts the user's feedback text as the "content" parameter to the feedback URL. It passes the
 * parsed reply, or the error code and message, to the attached BaseResultView. The request carries
 * the view as its OkGo tag, and each callback checks the view first because the field may be null
 * when the response arrives.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.BaseResultView;

public class FeedBackPresenter extends BasePresenter<BaseResultView> {

    public void sendFeedback(String content) {
        OkGo.post(AppConstants.URL_FEEDBACK)
                .tag(view)
                .params("content", content)
                .execute(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        if (view != null) {
                            view.showResult(bean);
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
     * Nothing to set up.
     */
    @Override
    public void onCreate(Bundle bundle) {

    }
}
