/*
 * Callbacks delivering version information as a VersionBean, or an error code and message.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.VersionBean;

public interface VersionView extends ActivityView{

    void showVersion(VersionBean result);

    void showError(int code, String message);
}
