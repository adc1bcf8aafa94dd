/*
 * Binds the pay-rules layout to the activity: it finds the back arrow, title and rule-text views,
 * and routes debounced back-arrow clicks to onViewClicked. unbind nulls the fields and removes the
 * back-arrow listener.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class PayRuleActivity_ViewBinding implements Unbinder {
  private PayRuleActivity target;

  private View titleBackView;

  @UiThread
  public PayRuleActivity_ViewBinding(PayRuleActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRuleActivity_ViewBinding(final PayRuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The listener calls the no-argument onViewClicked, since the activity's handler takes no
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRuleContent = Utils.findRequiredViewAsType(source, R.id.tv_rule_content, "field 'tvRuleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRuleActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.tvRuleContent = null;

    // Detaches the only listener this binding set.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
