package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.BaseBean;

/**
 * Extends no marker interface. showAddToCartResult takes a raw BaseBean, unlike showStringResult.
 */
public interface SimpleView{
    void showAddToCartResult(BaseBean result);

    void showAddToCartError(int code, String message);

    void showStringResult(BaseBean<String> result);

    void showError(int code, String message);

}
