/*
 * Connects GoodsDetailActivity's view fields to the views in its layout and sends clicks on seven
 * of them to the activity's onViewClicked, then undoes all of it in unbind. The constructor looks
 * up each id under a root view and casts it to the field's type. For each clickable view it also
 * keeps the view in a private field and attaches a debounced listener. unbind clears the
 * activity's fields first and then uses the kept views to detach their listeners, so it must run
 * after construction and only once.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allure.lbanners.LMBanners;
import com.galravik.xfuli.R;
import com.galravik.xfuli.view.ObservableScrollView;
import com.galravik.xfuli.view.StateLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each View field below holds a clickable view whose listener unbind must remove. By then the
   * activity's own field for that view is already null, so these copies are the only way to reach
   * it.
   */
  private View ivDetailBackView;

  private View tvDetailHomeView;

  private View rlChooseGoodsTypeView;

  private View tvGoBayView;

  private View ivDetailTotopView;

  private View tvAddShoppingView;

  private View tvShoppingCartView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string is what
    // the error message names. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "field 'ivDetailBack' and method 'onViewClicked'");
    target.ivDetailBack = Utils.castView(view, R.id.iv_detail_back, "field 'ivDetailBack'", ImageView.class);
    ivDetailBackView = view;
    // DebouncingOnClickListener ignores a click that follows too closely after one it has just
    // handled, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share one handler, and the activity tells them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_home, "field 'tvDetailHome' and method 'onViewClicked'");
    // Cast to ImageView, so the layout view with this id must be an ImageView or the cast throws.
    target.tvDetailHome = Utils.castView(view, R.id.tv_detail_home, "field 'tvDetailHome'", ImageView.class);
    tvDetailHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.mLBanners = Utils.findRequiredViewAsType(source, R.id.banner_head, "field 'mLBanners'", LMBanners.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.tvBannerCurrent = Utils.findRequiredViewAsType(source, R.id.tv_banner_current, "field 'tvBannerCurrent'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_des = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'tv_goods_des'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_goods_type, "field 'rl_choose_goods_type' and method 'onViewClicked'");
    target.rl_choose_goods_type = Utils.castView(view, R.id.rl_choose_goods_type, "field 'rl_choose_goods_type'", RelativeLayout.class);
    rlChooseGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_goods_detail = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail, "field 'rl_goods_detail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_bay, "field 'tv_go_bay' and method 'onViewClicked'");
    target.tv_go_bay = Utils.castView(view, R.id.tv_go_bay, "field 'tv_go_bay'", TextView.class);
    tvGoBayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_sold_out = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tv_sold_out'", TextView.class);
    // Field webvMingyueContent is bound to id webview_detail; the field and id names differ, so
    // trace it by the id.
    target.webvMingyueContent = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webvMingyueContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_detail_totop, "field 'iv_detail_totop' and method 'onViewClicked'");
    target.iv_detail_totop = Utils.castView(view, R.id.iv_detail_totop, "field 'iv_detail_totop'", ImageView.class);
    ivDetailTotopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.vTitlebarLine = Utils.findRequiredView(source, R.id.v_titlebar_line, "field 'vTitlebarLine'");
    target.rlGoBay = Utils.findRequiredViewAsType(source, R.id.rl_go_bay, "field 'rlGoBay'", RelativeLayout.class);
    target.tvChooseTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_title, "field 'tvChooseTitle'", TextView.class);
    target.tvBayPrice = Utils.findRequiredViewAsType(source, R.id.tv_bay_price, "field 'tvBayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shopping, "field 'tvAddShopping' and method 'onViewClicked'");
    target.tvAddShopping = Utils.castView(view, R.id.tv_add_shopping, "field 'tvAddShopping'", TextView.class);
    tvAddShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHasGoods = Utils.findRequiredViewAsType(source, R.id.iv_has_goods, "field 'ivHasGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart, "field 'tvShoppingCart' and method 'onViewClicked'");
    target.tvShoppingCart = Utils.castView(view, R.id.tv_shopping_cart, "field 'tvShoppingCart'", TextView.class);
    tvShoppingCartView = view;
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
    GoodsDetailActivity target = this.target;
    // A second unbind throws here instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity instance lives on.
    // Activity code that touches these fields afterwards gets null.
    target.ivDetailBack = null;
    target.tabLayout = null;
    target.tvDetailHome = null;
    target.rlTitleBar = null;
    target.mLBanners = null;
    target.scrollview = null;
    target.statelayout = null;
    target.tvBannerCurrent = null;
    target.tv_goods_name = null;
    target.tv_goods_des = null;
    target.tv_goods_price = null;
    target.rl_choose_goods_type = null;
    target.rl_goods_detail = null;
    target.tv_go_bay = null;
    target.tv_sold_out = null;
    target.webvMingyueContent = null;
    target.iv_detail_totop = null;
    target.vTitlebarLine = null;
    target.rlGoBay = null;
    target.tvChooseTitle = null;
    target.tvBayPrice = null;
    target.tvAddShopping = null;
    target.ivHasGoods = null;
    target.tvShoppingCart = null;
    target.rlNoShoppingCart = null;
    target.rlHasShoppingCart = null;

    // Removing each listener also drops the final target reference that the anonymous listener
    // captured in the constructor.
    ivDetailBackView.setOnClickListener(null);
    ivDetailBackView = null;
    tvDetailHomeView.setOnClickListener(null);
    tvDetailHomeView = null;
    rlChooseGoodsTypeView.setOnClickListener(null);
    rlChooseGoodsTypeView = null;
    tvGoBayView.setOnClickListener(null);
    tvGoBayView = null;
    ivDetailTotopView.setOnClickListener(null);
    ivDetailTotopView = null;
    tvAddShoppingView.setOnClickListener(null);
    tvAddShoppingView = null;
    tvShoppingCartView.setOnClickListener(null);
    tvShoppingCartView = null;
  }
}
