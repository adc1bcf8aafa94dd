/*
 * Connects SelectAddressActivity's title, list and StateLayout fields to views found under a root,
 * and routes clicks on the back and new-address views to onViewClicked. It keeps those two
 * clickable views so unbind can remove their listeners. unbind nulls the activity's fields and its
 * own target, so a second call fails.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

/**
 * Binds the address picker. title_back and tv_new_address go to onViewClicked.
 */
public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View titleBackView;

  private View tvNewAddressView;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Binding against the decor view needs the content view set first; otherwise the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not open two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_address, "method 'onViewClicked'");
    tvNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, which makes the guard above reject any later
    // unbind.
    this.target = null;

    target.titleName = null;
    target.rv = null;
    target.stateLayout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvNewAddressView.setOnClickListener(null);
    tvNewAddressView = null;
  }
}
