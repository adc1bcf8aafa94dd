/*
 * Assigns PasswordThreeFragment's password field from a root view and sends clicks on tv_confirm
 * to onViewClicked. The confirm view is kept only so that unbind can detach its listener. unbind
 * then nulls the field, and calling it twice throws.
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
 * Binds step three of the pay password. tv_confirm goes to onViewClicked.
 */
public class PasswordThreeFragment_ViewBinding implements Unbinder {
  private PasswordThreeFragment target;

  private View tvConfirmView;

  @UiThread
  public PasswordThreeFragment_ViewBinding(final PasswordThreeFragment target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    // The clicked view is passed through, although onViewClicked reads the password field rather
    // than the view.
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
    PasswordThreeFragment target = this.target;
    // The check runs before anything is cleared, so a repeated unbind changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
