/*
 * Fills ClassifyFragment's annotated view fields from a root view and sends clicks on the search
 * row to onViewClicked through a debounced listener; unbind reverses both.
 */
package com.galravik.xfuli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ClassifyFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View llSearchView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.verticalTab = Utils.findRequiredViewAsType(source, R.id.vertical_tab, "field 'verticalTab'", VerticalTabLayout.class);
    target.verticalviewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'verticalviewpager'", YViewPager.class);
    // Throws if the view is missing; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener ignores clicks that follow too quickly after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.verticalTab = null;
    target.verticalviewpager = null;
    target.llSearch = null;
    target.stateLayout = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
