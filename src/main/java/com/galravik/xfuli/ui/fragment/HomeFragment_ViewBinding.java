/*
 * Wires HomeFragment's views from a root view in the constructor and clears them again in unbind.
 * The constructor looks up each view by id and casts it into a HomeFragment field. It hooks the
 * city text and the search layout to the fragment's shared onViewClicked. unbind then nulls those
 * fields and detaches both listeners, so it must run once, after construction.
 */
package com.galravik.xfuli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allure.lbanners.LMBanners;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the matching fragment field is
   * already nulled by the time listeners are detached.
   */
  private View tvCurrentCityView;

  private View rlSearchViewView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity' and method 'onViewClicked'");
    target.tvCurrentCity = Utils.castView(view, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    tvCurrentCityView = view;
    // Clicks on the city text and on the search layout both reach the same onViewClicked, so that
    // method has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_view, "field 'rlSearchView' and method 'onViewClicked'");
    target.rlSearchView = Utils.castView(view, R.id.rl_search_view, "field 'rlSearchView'", RelativeLayout.class);
    rlSearchViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLBanners = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mLBanners'", LMBanners.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind throws here, because the first call set target to null before
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentCity = null;
    target.rlSearchView = null;
    target.mLBanners = null;
    target.scrollView = null;
    target.stateLayout = null;
    target.srl = null;
    target.rvContent = null;

    tvCurrentCityView.setOnClickListener(null);
    tvCurrentCityView = null;
    rlSearchViewView.setOnClickListener(null);
    rlSearchViewView = null;
  }
}
