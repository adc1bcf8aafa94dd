/*
 * Connects the fragment's view fields to the views with matching ids in the given root view and
 * sends clicks on five of them to onViewClicked. The constructor fills the fields and keeps the
 * clickable views; unbind nulls the fields, removes those listeners and may be called only once.
 */
package com.galravik.xfuli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * The clickable views are kept apart from the fragment fields so unbind can remove their
   * listeners after the fields are nulled.
   */
  private View viewTitleBack;

  private View viewTitleRightEdit;

  private View viewCbEditAll;

  private View viewTvDeleteCart;

  private View viewTvPayCart;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // The view is looked up first and cast separately because the same view also needs a click
    // listener attached.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // DebouncingOnClickListener drops further clicks that arrive before the next frame, so a quick
    // double tap does not, for example, start checkout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_edit, "field 'titleRightEdit' and method 'onViewClicked'");
    target.titleRightEdit = Utils.castView(view, R.id.title_right_edit, "field 'titleRightEdit'", TextView.class);
    viewTitleRightEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_edit_all, "field 'cbEditAll' and method 'onViewClicked'");
    target.cbEditAll = Utils.castView(view, R.id.cb_edit_all, "field 'cbEditAll'", CheckBox.class);
    viewCbEditAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_cart, "field 'tvDeleteCart' and method 'onViewClicked'");
    target.tvDeleteCart = Utils.castView(view, R.id.tv_delete_cart, "field 'tvDeleteCart'", TextView.class);
    viewTvDeleteCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlEditView = Utils.findRequiredViewAsType(source, R.id.rl_edit_view, "field 'rlEditView'", RelativeLayout.class);
    target.tvBayPrice = Utils.findRequiredViewAsType(source, R.id.tv_bay_price, "field 'tvBayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_cart, "field 'tvPayCart' and method 'onViewClicked'");
    target.tvPayCart = Utils.castView(view, R.id.tv_pay_cart, "field 'tvPayCart'", TextView.class);
    viewTvPayCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPayView = Utils.findRequiredViewAsType(source, R.id.rl_pay_view, "field 'rlPayView'", RelativeLayout.class);
    target.rlHasData = Utils.findRequiredViewAsType(source, R.id.rl_has_shopping_cart, "field 'rlHasData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.stateLayout = null;
    target.srl = null;
    target.titleBack = null;
    target.titleRightEdit = null;
    target.cbEditAll = null;
    target.tvDeleteCart = null;
    target.rlEditView = null;
    target.tvBayPrice = null;
    target.tvPayCart = null;
    target.rlPayView = null;
    target.rlHasData = null;

    // The anonymous listeners hold the fragment, so removing them lets the views stop referring to
    // it.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRightEdit.setOnClickListener(null);
    viewTitleRightEdit = null;
    viewCbEditAll.setOnClickListener(null);
    viewCbEditAll = null;
    viewTvDeleteCart.setOnClickListener(null);
    viewTvDeleteCart = null;
    viewTvPayCart.setOnClickListener(null);
    viewTvPayCart = null;
  }
}
