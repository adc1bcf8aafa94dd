/*
 * View callbacks receiving BaseBean results, splitting load outcomes from action outcomes, each
 * failure carrying an int type.
 */
package com.galravik.xfuli.ui.fragment.view;

import com.galravik.xfuli.bean.BaseBean;

public interface BaseBeanView extends FragmentView {
    void onError(int type, String error);
    void onSuccess(BaseBean result);
    void onActionSuccess(BaseBean result);
    void onActionError(int type, String error);
}
