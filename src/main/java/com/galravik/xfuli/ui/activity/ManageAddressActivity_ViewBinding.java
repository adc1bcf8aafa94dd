/*
 * Finds ManageAddressActivity's views by id, assigns them into its fields and sends clicks on the
 * back icon and the new-address row to its onViewClicked. The two clicked views are kept in fields
 * so that unbind can detach their listeners. unbind then clears every bound field and the target,
 * so a second call throws IllegalStateException.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class ManageAddressActivity_ViewBinding implements Unbinder {
    private ManageAddressActivity target;

    private View titleBackView;
    private View newAddressView;

    @UiThread
    public ManageAddressActivity_ViewBinding(ManageAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageAddressActivity_ViewBinding(final ManageAddressActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both bound to a field and wired for clicks, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled and clicks are enabled again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleRightButton = Utils.findRequiredViewAsType(source, R.id.title_right_button, "field 'titleRightButton'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
        // The new-address row has no field; it is held only in newAddressView so its listener can
        // be removed in unbind.
        view = Utils.findRequiredView(source, R.id.ll_new_address, "method 'onViewClicked'");
        newAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleName = null;
        target.titleRightButton = null;
        target.rv = null;
        target.stateLayout = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // target activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        newAddressView.setOnClickListener(null);
        newAddressView = null;
    }
}
