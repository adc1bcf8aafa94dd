/*
 * Binds the pay-order layout to the activity's fields. The constructor looks up each required view
 * by id, from the window's decor view unless a source view is given, and assigns it to its field.
 * Five clickable views get debounced listeners that all call onViewClicked(View), which picks the
 * action by view id. Those five views are also kept here so that unbind can detach their
 * listeners. unbind nulls every field and listener reference, and a second call throws
 * IllegalStateException.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private PayOrderActivity target;

  /**
   * Only the views that received click listeners are kept, because only they need a listener
   * removed later.
   */
  private View titleBackView;

  private View tvGoPayView;

  private View tvRuleView;

  private View tvBindCardView;

  private View tvGoRechargeView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Delegates with the decor view as the root, so the ids are searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description when the id is absent from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onViewClicked'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.iv_rule_choosed_state, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDisableCard = Utils.findRequiredViewAsType(source, R.id.rl_disabled_card, "field 'rlDisableCard'", RelativeLayout.class);
    target.rvDisable = Utils.findRequiredViewAsType(source, R.id.rv_disable_card, "field 'rvDisable'", RecyclerView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onViewClicked'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
    tvBindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_recharge, "field 'tvGoRecharge' and method 'onViewClicked'");
    target.tvGoRecharge = Utils.castView(view, R.id.tv_go_recharge, "field 'tvGoRecharge'", TextView.class);
    tvGoRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmptyCards = Utils.findRequiredViewAsType(source, R.id.tv_empty_cards, "field 'tvEmptyCards'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // Guards against a double unbind by throwing instead of failing later on the nulled
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.tvPayPrice = null;
    target.recyclerView = null;
    target.tvGoPay = null;
    target.checkBox = null;
    target.tvRule = null;
    target.rlDisableCard = null;
    target.rvDisable = null;
    target.sv = null;
    target.tvBindCard = null;
    target.tvGoRecharge = null;
    target.tvEmptyCards = null;

    // Removing each listener drops the listener's reference to the activity held through the
    // views.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvBindCardView.setOnClickListener(null);
    tvBindCardView = null;
    tvGoRechargeView.setOnClickListener(null);
    tvGoRechargeView = null;
  }
}
