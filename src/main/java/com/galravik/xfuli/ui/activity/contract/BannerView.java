/*
 * Banner list or error callbacks; extends no marker interface, unlike the ActivityView contracts.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.Banner;

import java.util.List;

public interface BannerView {
    void showBanners(List<Banner> banners);

    void showError(int code, String message);

}
