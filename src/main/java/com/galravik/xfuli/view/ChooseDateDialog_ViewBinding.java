/*
 * Fills the dialog's rvDate and rvTime fields by view id, looking them up in the dialog's decor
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

public class ChooseDateDialog_ViewBinding implements Unbinder {
    private ChooseDateDialog target;

    @UiThread
    public ChooseDateDialog_ViewBinding(ChooseDateDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseDateDialog_ViewBinding(ChooseDateDialog target, View source) {
        this.target = target;

        target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseDateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDate = null;
        target.rvTime = null;
    }
}
