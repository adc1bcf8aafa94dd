/*
 * Callbacks delivering logistics entries as a list, or an error code and message.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.LogisticsBean;

import java.util.List;

public interface LogisticsView extends ActivityView {

    void showLogistics(List<LogisticsBean> result);

    void showError(int code, String message);
}
