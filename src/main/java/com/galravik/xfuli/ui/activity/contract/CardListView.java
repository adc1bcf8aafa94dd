/*
 * Fragment view contract for the card list screen; cards and banners load independently, so each
 * has its own result and error callback.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.CardBean;
import com.galravik.xfuli.ui.fragment.view.FragmentView;

import java.util.List;

public interface CardListView extends FragmentView{

    void showCards(List<CardBean> result);

    void showError(int code, String message);

    void showBannerError(int code, String message);

    void showBanners(List<Banner> result);
}
