/*
 * Cart view callbacks: a loaded CartBean list, BaseBean load and action outcomes, and a deletion
 * failure kept apart from other errors.
 */
package com.galravik.xfuli.ui.fragment.view;

import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CartBean;

import java.util.List;

public interface CartView extends FragmentView{
    void onCartLoaded(List<CartBean> cart);
    void onSuccess(BaseBean result);

    void onError(int type, String msgStr);

    void onActionSuccess(BaseBean result);

    void onActionError(int type, String msgStr);

    void onDeleteError(int type, String msgStr);
}
