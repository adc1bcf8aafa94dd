/*
 * Callbacks delivering a plain text result, or an error code and message.
 */
package com.galravik.xfuli.ui.activity.contract;

public interface UrlView extends ActivityView{

    void showText(String result);

    void showError(int code, String message);

}
