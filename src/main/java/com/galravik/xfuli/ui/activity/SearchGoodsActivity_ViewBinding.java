/*
 * Connects SearchGoodsActivity's search bar, suggestion list, history area, result list and
 * refresh layout to their views under a root view. Seven views send clicks to the one
 * onViewClicked, which tells them apart by id. The constructor keeps each clickable view in its
 * own field so unbind can remove its listener. unbind nulls every activity field and may run only
 * once.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;
import com.galravik.xfuli.view.flowlayout.AutoFlowLayout;

/**
 * Binds the search screen. The seven clickable views all go to onViewClicked, which branches on
 * the view id.
 */
public class SearchGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private SearchGoodsActivity target;
  /**
   * Each kept view matches one click target, so unbind can detach its listener without going
   * through the activity.
   */
  private View ivClearView;
  private View ivBackView;
  private View tvGoSearchView;
  private View tvSearchBackView;
  private View ivDeleteHistoryView;
  private View ibToTopView;
  private View llSearchView;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // The lookup starts at the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener ignores a second click in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAutoResult = Utils.findRequiredViewAsType(source, R.id.rv_auto_result, "field 'rvAutoResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_search, "field 'tvGoSearch' and method 'onViewClicked'");
    target.tvGoSearch = Utils.castView(view, R.id.tv_go_search, "field 'tvGoSearch'", TextView.class);
    tvGoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title_back id goes to the field tvSearchBack, not to a field named after the id; the
    // activity must look for title_back under that name.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'tvSearchBack' and method 'onViewClicked'");
    target.tvSearchBack = Utils.castView(view, R.id.title_back, "field 'tvSearchBack'", ImageView.class);
    tvSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids and names cross here: title_name binds to tvSearchTitleName, while titleName comes
    // from tv_title_name.
    target.tvSearchTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvSearchTitleName'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "field 'ivDeleteHistory' and method 'onViewClicked'");
    target.ivDeleteHistory = Utils.castView(view, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", AutoFlowLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.coorLayout = Utils.findRequiredViewAsType(source, R.id.coorLayout, "field 'coorLayout'", CoordinatorLayout.class);
    // drawerLayout is typed as a RelativeLayout, so only RelativeLayout methods are available
    // through it.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_sharch_result, "field 'drawerLayout'", RelativeLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // ib_to_top is both a field and a click target, so the activity can show or hide it and also
    // react to taps.
    view = Utils.findRequiredView(source, R.id.ib_to_top, "field 'ibToTop' and method 'onViewClicked'");
    target.ibToTop = Utils.castView(view, R.id.ib_to_top, "field 'ibToTop'", ImageButton.class);
    ibToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_search is both a field and a click target, like ib_to_top.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two fields are plain lookups with no listener.
    target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchContent'", LinearLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the activity no longer holds its views.
    target.etSearch = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.ivBack = null;
    target.rvAutoResult = null;
    target.tvGoSearch = null;
    target.tvSearchBack = null;
    target.tvSearchTitleName = null;
    target.titleName = null;
    target.ivDeleteHistory = null;
    target.flHistory = null;
    target.appbar = null;
    target.coorLayout = null;
    target.drawerLayout = null;
    target.stateLayout = null;
    target.rv = null;
    target.srl = null;
    target.ibToTop = null;
    target.llSearch = null;
    target.llSearchContent = null;
    target.llSearchHistory = null;

    // Each kept view loses its listener and is then dropped, in the same order they were bound.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoSearchView.setOnClickListener(null);
    tvGoSearchView = null;
    tvSearchBackView.setOnClickListener(null);
    tvSearchBackView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
    ibToTopView.setOnClickListener(null);
    ibToTopView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
