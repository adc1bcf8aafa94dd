package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.BaseBean;

/**
 * There is no general showError. Only cancel and delete failures are reported.
 */
public interface EditView extends ActivityView{
    void showStringResult(BaseBean<String> result);

    void showCancelError(int code, String message);

    void showDeleteResult(BaseBean<String> result);

    void showDeleteError(int code, String message);
}
