package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.GoodsListBean;

import java.util.List;

/**
 * Two error callbacks let the implementation tell showClassifyError failures from the others.
 */
public interface GoodsClassifyView extends ActivityView{

    void showError(int code, String message);

    void showStrings(List<String> result);

    void showClassifyError(int code, String message);

    void showGoodsList(List<GoodsListBean> result);
}
