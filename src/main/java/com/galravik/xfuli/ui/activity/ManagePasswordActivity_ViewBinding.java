/*
 * Binds views from the inflated layout into ManagePasswordActivity's fields, and sends clicks on
 * the title back view to onViewClicked. unbind later clears those fields and the listener.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.CustomRadioButton;
import com.galravik.xfuli.view.NoScrollViewPager;

public class ManagePasswordActivity_ViewBinding implements Unbinder {
  private ManagePasswordActivity target;

  private View backView;

  @UiThread
  public ManagePasswordActivity_ViewBinding(ManagePasswordActivity target) {
    // With only an activity given, lookups search the window's decor view, which is the whole
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagePasswordActivity_ViewBinding(final ManagePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout that
    // lacks any of these views fails at bind time rather than later.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", CustomRadioButton.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", CustomRadioButton.class);
    target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", CustomRadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    // The back view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops clicks that arrive too close together before it calls
    // onViewClicked.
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
    ManagePasswordActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any repeated call.
    this.target = null;

    target.titleName = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.rg = null;
    target.vp = null;

    // Removing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
