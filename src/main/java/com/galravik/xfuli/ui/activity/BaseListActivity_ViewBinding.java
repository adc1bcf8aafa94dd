/*
 * ButterKnife binding for BaseListActivity. It writes the four required views into the activity's
 * package-private fields and sends clicks on the back button to onViewClicked. unbind clears the
 * fields and the listener and may run only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  private View titleBackView;

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // With this constructor, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListActivity target = this.target;
    // A second unbind fails here, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rv = null;
    target.srl = null;
    target.stateLayout = null;

    // The stored view reference lets the listener be removed after the target fields have been
    // cleared.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
