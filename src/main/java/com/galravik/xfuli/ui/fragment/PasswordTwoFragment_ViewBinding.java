/*
 * Binds PasswordTwoFragment's password field and forwards clicks on tv_next to onViewClicked.
 * unbind nulls the field, removes the listener and throws if run again.
 */
package com.galravik.xfuli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

/**
 * Binds step two of the pay password. tv_next goes to onViewClicked.
 */
public class PasswordTwoFragment_ViewBinding implements Unbinder {
  private PasswordTwoFragment target;

  private View tvNextView;

  @UiThread
  public PasswordTwoFragment_ViewBinding(final PasswordTwoFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this field description if et_password is missing under the root or is not an
    // EditText.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    PasswordTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here makes this binding single-use.
    this.target = null;

    target.etPassword = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
