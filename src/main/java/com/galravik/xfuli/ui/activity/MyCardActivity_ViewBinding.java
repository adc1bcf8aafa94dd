/*
 * Binds MyCardActivity's title, list and state layout from the inflated layout. It sends clicks on
 * both the back view and the add-card view to the same onViewClicked method, which tells them
 * apart by view id. unbind clears the fields and both listeners.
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

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  private View backView;

  private View newCardView;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is missing or the view's type does not
    // match.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same local variable is reused for the second clickable view, and each one is saved in
    // its own field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_new_card, "method 'onViewClicked'");
    newCardView = view;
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
    MyCardActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rv = null;
    target.stateLayout = null;

    // Both listeners are removed so neither view keeps a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    newCardView.setOnClickListener(null);
    newCardView = null;
  }
}
