/*
 * Binds a CardRechargeActivity's views by id into its fields. Clicks on the back button, both
 * amount radio buttons and the pay text go to the activity's onViewClicked. The four clickable
 * views are also held in this object, so unbind can still remove their listeners after nulling the
 * activity's fields. Binding runs on the UI thread, and unbind clears everything and may run only
 * once.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class CardRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value there marks the bindings as already released.
   */
  private CardRechargeActivity target;

  private View viewTitleBack;

  private View viewRbFifty;

  private View viewRbHundred;

  private View viewTvGoBay;

  @UiThread
  public CardRechargeActivity_ViewBinding(CardRechargeActivity target) {
    // Uses the decor view as the search root, so each id may sit anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRechargeActivity_ViewBinding(final CardRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if title_back is missing, and castView throws if it is not an ImageView. The quoted
    // text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // Butter Knife's debouncing listener shares one enabled flag among all its instances and
    // re-enables it with a posted main-thread task. A second click handled before that task runs,
    // on this or any other bound view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivRechargeImage = Utils.findRequiredViewAsType(source, R.id.iv_recharge_image, "field 'ivRechargeImage'", ImageView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvCardTimes = Utils.findRequiredViewAsType(source, R.id.tv_card_times, "field 'tvCardTimes'", TextView.class);
    target.rlCardInfo = Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'rlCardInfo'", RelativeLayout.class);
    // The radio buttons get click listeners as well as fields, so their clicks reach onViewClicked
    // on top of their normal checked-state change.
    view = Utils.findRequiredView(source, R.id.rb_fifty, "field 'rbFifty' and method 'onViewClicked'");
    target.rbFifty = Utils.castView(view, R.id.rb_fifty, "field 'rbFifty'", RadioButton.class);
    viewRbFifty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hundred, "field 'rbHundred' and method 'onViewClicked'");
    target.rbHundred = Utils.castView(view, R.id.rb_hundred, "field 'rbHundred'", RadioButton.class);
    viewRbHundred = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rgCheckMoney is bound only as a field with no listener, so unbind keeps no separate view for
    // it.
    target.rgCheckMoney = Utils.findRequiredViewAsType(source, R.id.rg_check_money, "field 'rgCheckMoney'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_go_bay, "field 'tvGoBay' and method 'onViewClicked'");
    target.tvGoBay = Utils.castView(view, R.id.tv_go_bay, "field 'tvGoBay'", TextView.class);
    viewTvGoBay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRechargeActivity target = this.target;
    // Calling unbind twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.titleBack = null;
    target.titleName = null;
    target.ivRechargeImage = null;
    target.tvCardType = null;
    target.tvExpiryDate = null;
    target.tvCardNo = null;
    target.tvCardTimes = null;
    target.rlCardInfo = null;
    target.rbFifty = null;
    target.rbHundred = null;
    target.rgCheckMoney = null;
    target.tvGoBay = null;

    // The saved references are used here because the matching activity fields were nulled just
    // above.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRbFifty.setOnClickListener(null);
    viewRbFifty = null;
    viewRbHundred.setOnClickListener(null);
    viewRbHundred = null;
    viewTvGoBay.setOnClickListener(null);
    viewTvGoBay = null;
  }
}
