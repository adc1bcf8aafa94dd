/*
 * Connects LogisticsActivity's annotated fields and click handler to views found by id under a
 * root view, and later releases them. The one-argument constructor uses the window's decor view as
 * that root. The two-argument constructor looks up every id with required lookups, which fail when
 * a view is missing or has the wrong type, and gives the back and right title buttons click
 * listeners that forward to onViewClicked. unbind undoes all of this exactly once, nulling the
 * activity's fields and detaching those two listeners.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class LogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LogisticsActivity target;

  /**
   * The two clickable views are kept here because unbind nulls the activity's own fields before it
   * removes their listeners.
   */
  private View viewTitleBack;

  private View viewTitleRightButton;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step, with no extra reference
    // kept.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_button, "field 'titleRightButton' and method 'onViewClicked'");
    target.titleRightButton = Utils.castView(view, R.id.title_right_button, "field 'titleRightButton'", TextView.class);
    viewTitleRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleLine is a plain View, so it needs no cast.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.tvLogisticeCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistice_company, "field 'tvLogisticeCompany'", TextView.class);
    target.tvLogisticeMub = Utils.findRequiredViewAsType(source, R.id.tv_logistice_mub, "field 'tvLogisticeMub'", TextView.class);
    target.ivDetialImage = Utils.findRequiredViewAsType(source, R.id.iv_detial_image, "field 'ivDetialImage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsSize = Utils.findRequiredViewAsType(source, R.id.tv_goods_size, "field 'tvGoodsSize'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.ivFilmImage = Utils.findRequiredViewAsType(source, R.id.iv_film_image, "field 'ivFilmImage'", ImageView.class);
    target.tvFilmName = Utils.findRequiredViewAsType(source, R.id.tv_film_name, "field 'tvFilmName'", TextView.class);
    target.tvFilmPrice = Utils.findRequiredViewAsType(source, R.id.tv_film_price, "field 'tvFilmPrice'", TextView.class);
    target.tvFilmTime = Utils.findRequiredViewAsType(source, R.id.tv_film_time, "field 'tvFilmTime'", TextView.class);
    target.tvFilmCount = Utils.findRequiredViewAsType(source, R.id.tv_film_count, "field 'tvFilmCount'", TextView.class);
    target.tvFilmCinema = Utils.findRequiredViewAsType(source, R.id.tv_film_cinema, "field 'tvFilmCinema'", TextView.class);
    target.rlFilmInfo = Utils.findRequiredViewAsType(source, R.id.rl_film_info, "field 'rlFilmInfo'", RelativeLayout.class);
    target.rlFilmContent = Utils.findRequiredViewAsType(source, R.id.rl_film_content, "field 'rlFilmContent'", RelativeLayout.class);
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rl_goods_info, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.rlLogisticeInfo = Utils.findRequiredViewAsType(source, R.id.rl_logistice_info, "field 'rlLogisticeInfo'", RelativeLayout.class);
    target.rlGoodsInfoList = Utils.findRequiredViewAsType(source, R.id.rl_goods_info_list, "field 'rlGoodsInfoList'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call reaches the check above.
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.titleRightButton = null;
    target.titleLine = null;
    target.recyclerview = null;
    target.srl = null;
    target.stateLayout = null;
    target.tvLogisticeCompany = null;
    target.tvLogisticeMub = null;
    target.ivDetialImage = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsSize = null;
    target.tvGoodsCount = null;
    target.ivFilmImage = null;
    target.tvFilmName = null;
    target.tvFilmPrice = null;
    target.tvFilmTime = null;
    target.tvFilmCount = null;
    target.tvFilmCinema = null;
    target.rlFilmInfo = null;
    target.rlFilmContent = null;
    target.rlGoodsInfo = null;
    target.rlLogisticeInfo = null;
    target.rlGoodsInfoList = null;
    target.rvList = null;

    // Removing the listeners stops the buttons from calling back into the activity after
    // unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRightButton.setOnClickListener(null);
    viewTitleRightButton = null;
  }
}
