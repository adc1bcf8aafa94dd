package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.GoodsListBean;

import java.util.List;

/**
 * Suggestion failures come through showError, goods-list failures through showGoodsListError.
 */
public interface GoodsClassifyView extends ActivityView{

    void showError(int code, String message);

    void showSuggestions(List<String> result);

    void showGoodsListError(int code, String message);

    void showGoodsList(List<GoodsListBean> result);
}
