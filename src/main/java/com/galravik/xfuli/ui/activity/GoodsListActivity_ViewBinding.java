/*
 * Connects GoodsListActivity's nine view fields to its layout and sends clicks on the back button,
 * the city selector and the search bar to the activity's onViewClicked. The constructor looks up
 * each id under a root view and throws if one is missing or has the wrong type. It also keeps the
 * three clickable views here, so unbind can detach their listeners after the activity's fields are
 * cleared. unbind may run only once.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.galravik.xfuli.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  private View titleBackView;

  private View rlSelectCityView;

  private View llSearchView;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener ignores a click that follows too closely after one it has just
    // handled. All three clickable views share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_city, "field 'rlSelectCity' and method 'onViewClicked'");
    target.rlSelectCity = Utils.castView(view, R.id.rl_select_city, "field 'rlSelectCity'", RelativeLayout.class);
    rlSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", YViewPager.class);
    target.coorLayout = Utils.findRequiredViewAsType(source, R.id.coorLayout, "field 'coorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.tvCityName = null;
    target.rlSelectCity = null;
    target.llSearch = null;
    target.appbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.coorLayout = null;

    // The kept views are used because the activity's fields were just nulled. Removing each
    // listener drops the target reference it captured.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rlSelectCityView.setOnClickListener(null);
    rlSelectCityView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
