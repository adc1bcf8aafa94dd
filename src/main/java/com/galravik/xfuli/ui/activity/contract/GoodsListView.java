/*
 * Fragment view contract for goods listings: cakes, canals and a general goods list each arrive
 * through their own callback, while canal and list failures are reported apart from showError.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.bean.GoodsListBean;
import com.galravik.xfuli.ui.fragment.view.FragmentView;

import java.util.List;

public interface GoodsListView extends FragmentView{

    void showError(int code, String message);

    void showCakes(List<GoodsCakeBean> result);

    void showCanals(List<GoodsCanalBean> result);

    void showGoodsList(List<GoodsListBean> result);

    void showCanalError(int code, String message);

    void showListError(int code, String message);
}
