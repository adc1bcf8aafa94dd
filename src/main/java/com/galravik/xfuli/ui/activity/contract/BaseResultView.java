/*
 * Generic callbacks: a raw BaseBean result on success, or an error code and message.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.BaseBean;

public interface BaseResultView extends ActivityView {

    void showResult(BaseBean base);

    void showError(int code, String message);
}
