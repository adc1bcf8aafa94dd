/*
 * Connects TicketDetailActivity's fields and click handler to its layout. The constructor finds
 * each bound view by id under a root view, casts it to the field's type and stores it on the
 * activity. For the seven clickable views it also keeps its own reference and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it clears the
 * activity's fields and removes the listeners, and throws if called a second time.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.ObservableScrollView;
import com.galravik.xfuli.view.StateLayout;

public class TicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is what marks the bindings as already cleared.
   */
  private TicketDetailActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewIvDetailBack;

  private View viewRlChooseGoodsType;

  private View viewTvGoBay;

  private View viewTvAddShopping;

  private View viewTvShoppingCart;

  private View viewTvDetailHome;

  private View viewIvDetailTotop;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailActivity_ViewBinding(final TicketDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "field 'ivDetailBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type and uses the same description if the
    // cast fails.
    target.ivDetailBack = Utils.castView(view, R.id.iv_detail_back, "field 'ivDetailBack'", ImageView.class);
    viewIvDetailBack = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_home, "field 'tvDetailHome' and method 'onViewClicked'");
    // The home control is bound as an ImageView, matching the field's declared type.
    target.tvDetailHome = Utils.castView(view, R.id.tv_detail_home, "field 'tvDetailHome'", ImageView.class);
    viewTvDetailHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which combines the lookup and the
    // cast.
    target.ivFilmImage = Utils.findRequiredViewAsType(source, R.id.iv_film_image, "field 'ivFilmImage'", ImageView.class);
    target.tvFilmName = Utils.findRequiredViewAsType(source, R.id.tv_film_name, "field 'tvFilmName'", TextView.class);
    target.tvFilmTime = Utils.findRequiredViewAsType(source, R.id.tv_film_time, "field 'tvFilmTime'", TextView.class);
    target.tvFilmCinema = Utils.findRequiredViewAsType(source, R.id.tv_film_cinema, "field 'tvFilmCinema'", TextView.class);
    target.tvFilmAddress = Utils.findRequiredViewAsType(source, R.id.tv_film_address, "field 'tvFilmAddress'", TextView.class);
    target.tvLimitPrice = Utils.findRequiredViewAsType(source, R.id.tv_limit_price, "field 'tvLimitPrice'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_goods_type, "field 'rlChooseGoodsType' and method 'onViewClicked'");
    target.rlChooseGoodsType = Utils.castView(view, R.id.rl_choose_goods_type, "field 'rlChooseGoodsType'", RelativeLayout.class);
    viewRlChooseGoodsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webviewDetail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webviewDetail'", WebView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_bay, "field 'tvGoBay' and method 'onViewClicked'");
    target.tvGoBay = Utils.castView(view, R.id.tv_go_bay, "field 'tvGoBay'", TextView.class);
    viewTvGoBay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_detail_totop, "field 'ivDetailTotop' and method 'onViewClicked'");
    target.ivDetailTotop = Utils.castView(view, R.id.iv_detail_totop, "field 'ivDetailTotop'", ImageView.class);
    viewIvDetailTotop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.tvMiddleLine = Utils.findRequiredViewAsType(source, R.id.tv_middle_line, "field 'tvMiddleLine'", TextView.class);
    target.tvMaxPriceMark = Utils.findRequiredViewAsType(source, R.id.tv_max_price_mark, "field 'tvMaxPriceMark'", TextView.class);
    target.rlGoBay = Utils.findRequiredViewAsType(source, R.id.rl_go_bay, "field 'rlGoBay'", RelativeLayout.class);
    target.tvChooseTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_title, "field 'tvChooseTitle'", TextView.class);
    target.tvBayPrice = Utils.findRequiredViewAsType(source, R.id.tv_bay_price, "field 'tvBayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shopping, "field 'tvAddShopping' and method 'onViewClicked'");
    target.tvAddShopping = Utils.castView(view, R.id.tv_add_shopping, "field 'tvAddShopping'", TextView.class);
    viewTvAddShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHasGoods = Utils.findRequiredViewAsType(source, R.id.iv_has_goods, "field 'ivHasGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart, "field 'tvShoppingCart' and method 'onViewClicked'");
    target.tvShoppingCart = Utils.castView(view, R.id.tv_shopping_cart, "field 'tvShoppingCart'", TextView.class);
    viewTvShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNoShoppingCart = Utils.findRequiredViewAsType(source, R.id.rl_no_shopping_cart, "field 'rlNoShoppingCart'", RelativeLayout.class);
    target.rlHasShoppingCart = Utils.findRequiredViewAsType(source, R.id.rl_has_shopping_cart, "field 'rlHasShoppingCart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and the field cleared first, so a second unbind hits the null check and
    // throws IllegalStateException.
    TicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to its views after
    // unbinding.
    target.ivDetailBack = null;
    target.tvDetailHome = null;
    target.ivFilmImage = null;
    target.tvFilmName = null;
    target.tvFilmTime = null;
    target.tvFilmCinema = null;
    target.tvFilmAddress = null;
    target.tvLimitPrice = null;
    target.tvMaxPrice = null;
    target.rlChooseGoodsType = null;
    target.webviewDetail = null;
    target.tvInfo = null;
    target.statelayout = null;
    target.tvGoBay = null;
    target.tvSoldOut = null;
    target.ivDetailTotop = null;
    target.scrollview = null;
    target.tvMiddleLine = null;
    target.tvMaxPriceMark = null;
    target.rlGoBay = null;
    target.tvChooseTitle = null;
    target.tvBayPrice = null;
    target.tvAddShopping = null;
    target.ivHasGoods = null;
    target.tvShoppingCart = null;
    target.rlNoShoppingCart = null;
    target.rlHasShoppingCart = null;

    // Each listener refers back to the target, so it is removed from its view before the reference
    // is dropped.
    viewIvDetailBack.setOnClickListener(null);
    viewIvDetailBack = null;
    viewTvDetailHome.setOnClickListener(null);
    viewTvDetailHome = null;
    viewRlChooseGoodsType.setOnClickListener(null);
    viewRlChooseGoodsType = null;
    viewTvGoBay.setOnClickListener(null);
    viewTvGoBay = null;
    viewIvDetailTotop.setOnClickListener(null);
    viewIvDetailTotop = null;
    viewTvAddShopping.setOnClickListener(null);
    viewTvAddShopping = null;
    viewTvShoppingCart.setOnClickListener(null);
    viewTvShoppingCart = null;
  }
}
