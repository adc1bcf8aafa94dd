/*
 * Fills the dialog's rvTab and rvArea fields by view id, looking them up in the dialog's decor
 * view. findRequiredViewAsType fails if either view is missing or has another type, so the content
 * view must already be set. unbind clears both fields and throws if it is called a second time.
 */
package com.galravik.xfuli.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class ChooseAddressDialog_ViewBinding implements Unbinder {
    private ChooseAddressDialog target;

    @UiThread
    public ChooseAddressDialog_ViewBinding(ChooseAddressDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddressDialog_ViewBinding(ChooseAddressDialog target, View source) {
        this.target = target;

        target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAddressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTab = null;
        target.rvArea = null;
    }
}
