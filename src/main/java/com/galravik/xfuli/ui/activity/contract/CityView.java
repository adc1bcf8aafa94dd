/*
 * Fragment view contract receiving a CityResult, or an error code and message.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.CityResult;
import com.galravik.xfuli.ui.fragment.view.FragmentView;

public interface CityView extends FragmentView{
    void showCity(CityResult cityResult);

    void showError(int code, String message);
}
