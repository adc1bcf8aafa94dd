/*
 * Wires SecurityActivity's views from a root view. The two text views are found and assigned
 * straight into the activity's fields, and both clickable views get listeners that forward to
 * onViewClicked. The clickable views are kept so that unbind can detach their listeners. unbind
 * clears everything and may run only once.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

/**
 * Binds the security screen. title_back and rl_pay_password go to onViewClicked.
 */
public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View titleBackView;

  private View rlPayPasswordView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // This form uses the window's decor view as the root, so the content view must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the root or the view is not a
    // TextView. The quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_password, "method 'onViewClicked'");
    rlPayPasswordView = view;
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
    SecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvMobile = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rlPayPasswordView.setOnClickListener(null);
    rlPayPasswordView = null;
  }
}
