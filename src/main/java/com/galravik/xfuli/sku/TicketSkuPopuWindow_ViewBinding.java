/*
 * Binds the views of a TicketSkuPopuWindow to its fields by resource id and sends taps on five of
 * them to its onViewClicked. The constructor must run on the UI thread before any of those fields
 * are used. unbind reverses it by clearing every field, detaching the five listeners and dropping
 * the target. The five clickable views are kept in private fields only so that unbind can remove
 * their listeners.
 */
package com.galravik.xfuli.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class TicketSkuPopuWindow_ViewBinding implements Unbinder {
  private TicketSkuPopuWindow target;

  private View viewGoBay;

  private View viewClose;

  private View viewAddShopping;

  private View viewCountLess;

  private View viewCountAdd;

  @UiThread
  public TicketSkuPopuWindow_ViewBinding(TicketSkuPopuWindow target) {
    // The single-argument form searches the window's decor view, so the window needs its content
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketSkuPopuWindow_ViewBinding(final TicketSkuPopuWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvChoosedSku = Utils.findRequiredViewAsType(source, R.id.tv_goods_choosed_sku, "field 'tvChoosedSku'", TextView.class);
    target.lyList = Utils.findRequiredViewAsType(source, R.id.ly_sku_list, "field 'lyList'", LinearLayout.class);
    // Clickable views are found once, cast for the field and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.tv_go_bay, "field 'tvPopupGoBay' and method 'onViewClicked'");
    target.tvPopupGoBay = Utils.castView(view, R.id.tv_go_bay, "field 'tvPopupGoBay'", TextView.class);
    viewGoBay = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, which tells them apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBayPrice = Utils.findRequiredViewAsType(source, R.id.tv_bay_price, "field 'tvBayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shopping, "field 'tvAddShopping' and method 'onViewClicked'");
    target.tvAddShopping = Utils.castView(view, R.id.tv_add_shopping, "field 'tvAddShopping'", TextView.class);
    viewAddShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHasGoods = Utils.findRequiredViewAsType(source, R.id.iv_has_goods, "field 'ivHasGoods'", ImageView.class);
    target.rlNoShoppingCart = Utils.findRequiredViewAsType(source, R.id.rl_no_shopping_cart, "field 'rlNoShoppingCart'", RelativeLayout.class);
    target.rlHasShoppingCart = Utils.findRequiredViewAsType(source, R.id.rl_has_shopping_cart, "field 'rlHasShoppingCart'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_by_count_less, "field 'tvByCountLess' and method 'onViewClicked'");
    target.tvByCountLess = Utils.castView(view, R.id.tv_by_count_less, "field 'tvByCountLess'", TextView.class);
    viewCountLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvByCount = Utils.findRequiredViewAsType(source, R.id.tv_by_count, "field 'tvByCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_by_count_add, "field 'tvByCountAdd' and method 'onViewClicked'");
    target.tvByCountAdd = Utils.castView(view, R.id.tv_by_count_add, "field 'tvByCountAdd'", TextView.class);
    viewCountAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    TicketSkuPopuWindow target = this.target;
    // A second call throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind throws even if a step below fails.
    this.target = null;

    // Nulling the fields lets the window drop its view references; using them after unbind throws
    // NullPointerException.
    target.ivGoodsImage = null;
    target.tvGoodsPrice = null;
    target.tvChoosedSku = null;
    target.lyList = null;
    target.tvPopupGoBay = null;
    target.ivClose = null;
    target.tvBayPrice = null;
    target.tvAddShopping = null;
    target.ivHasGoods = null;
    target.rlNoShoppingCart = null;
    target.rlHasShoppingCart = null;
    target.tvByCountLess = null;
    target.tvByCount = null;
    target.tvByCountAdd = null;
    target.tvGoodsName = null;

    // Listeners are removed from the views themselves, since the views may outlive this binding.
    viewGoBay.setOnClickListener(null);
    viewGoBay = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAddShopping.setOnClickListener(null);
    viewAddShopping = null;
    viewCountLess.setOnClickListener(null);
    viewCountLess = null;
    viewCountAdd.setOnClickListener(null);
    viewCountAdd = null;
  }
}
