/*
 * Binds the code input and the get-code button into PasswordOneFragment, and routes clicks on the
 * get-code and next views to onViewClicked. The get-code view is both a bound field and a click
 * source, so it is looked up once and then cast. unbind nulls the fragment's fields, detaches both
 * listeners and rejects a second call.
 */
package com.galravik.xfuli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

/**
 * Binds step one of the pay password. tv_get_code and tv_next go to onViewClicked.
 */
public class PasswordOneFragment_ViewBinding implements Unbinder {
  private PasswordOneFragment target;

  private View tvGetCodeView;

  private View tvNextView;

  @UiThread
  public PasswordOneFragment_ViewBinding(final PasswordOneFragment target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click handler. The description names both uses, so
    // an error for a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    // castView throws if the view under tv_get_code is not a TextView.
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    PasswordOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvGetCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
