/*
 * Home screen callbacks: banner and detail lists each arrive with their own error callback, a
 * catch-all error covers other requests, and onVersion delivers a VersionBean.
 */
package com.galravik.xfuli.ui.fragment.view;

import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.HomeDetailBean;
import com.galravik.xfuli.bean.VersionBean;

import java.util.List;

public interface HomeView extends FragmentView {
    void onBanners(List<Banner> banners);

    void onBannerError(int type, String errorMsg);

    void onDetails(List<HomeDetailBean> details);

    void onDetailError(int type, String errorMsg);

    void onOtherError(int type, String errorMsg);

    void onVersion(VersionBean versionBean);
}
