/*
 * Connects SingleGoodslistFragment's grid, refresh layout, state layout and back-to-top button to
 * views in source. Each view is looked up by id and checked for type, and the lookup fails at once
 * if one is missing. Only the button gets a click handler: a debouncing listener that calls
 * onViewClicked without passing the view. unbind clears these fields, removes that listener and
 * throws IllegalStateException on a second call, because the target reference is dropped first.
 */
package com.galravik.xfuli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class SingleGoodslistFragment_ViewBinding implements Unbinder {
  private SingleGoodslistFragment target;

  private View toTopClickView;

  @UiThread
  public SingleGoodslistFragment_ViewBinding(final SingleGoodslistFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_to_top, "field 'ibToTop' and method 'onViewClicked'");
    target.ibToTop = Utils.castView(view, R.id.ib_to_top, "field 'ibToTop'", ImageButton.class);
    // Kept so unbind can still detach the listener after target.ibToTop has been nulled.
    toTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleGoodslistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.stateLayout = null;
    target.ibToTop = null;

    toTopClickView.setOnClickListener(null);
    toTopClickView = null;
  }
}
