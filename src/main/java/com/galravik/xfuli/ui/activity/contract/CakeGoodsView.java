/*
 * Callbacks for a cake goods screen: server time, cake list and canal list each arrive separately,
 * with their own canal and list failures besides showError.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.bean.GoodsCanalBean;

import java.util.List;

public interface CakeGoodsView extends ActivityView{

    void showError(int code, String message);

    void showServerTime(Long result);

    void showCakes(List<GoodsCakeBean> result);

    void showCanals(List<GoodsCanalBean> result);

    void showCanalError(int code, String message);

    void showListError(int code, String message);
}
