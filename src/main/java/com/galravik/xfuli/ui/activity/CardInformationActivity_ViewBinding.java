/*
 * Connects a CardInformationActivity to its layout with Butter Knife. The constructor looks up
 * each required view by id, stores the typed views in the activity's fields, and sends clicks on
 * four views to the activity's onViewClicked. The four clickable views are also held here, so
 * unbind can still detach their listeners after it has nulled the activity fields. Binding runs on
 * the UI thread, and unbind may be called only once per instance.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class CardInformationActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the binding as already released.
   */
  private CardInformationActivity target;

  private View viewTvRecharge;

  /**
   * The back button has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View viewTitleBack;

  private View viewTvConsumeRecord;

  private View viewTvRechargeRecord;

  @UiThread
  public CardInformationActivity_ViewBinding(CardInformationActivity target) {
    // Binds against the window's decor view, so every id must be found somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardInformationActivity_ViewBinding(final CardInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type. The quoted
    // text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReminbi = Utils.findRequiredViewAsType(source, R.id.tv_reminbi, "field 'tvReminbi'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    // One lookup serves both the tvRecharge field and the click handler, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    viewTvRecharge = view;
    // Every listener passes on the clicked view itself, so onViewClicked must tell the buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consume_record, "method 'onViewClicked'");
    viewTvConsumeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "method 'onViewClicked'");
    viewTvRechargeRecord = view;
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
    CardInformationActivity target = this.target;
    // A second call throws instead of running again, because the activity fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvType = null;
    target.tvReminbi = null;
    target.tvMoney = null;
    target.tvCardNum = null;
    target.tvDeadline = null;
    target.rlCard = null;
    target.tvRecharge = null;

    // Clearing the listeners drops the anonymous handlers, each of which holds the activity
    // through the captured target.
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvConsumeRecord.setOnClickListener(null);
    viewTvConsumeRecord = null;
    viewTvRechargeRecord.setOnClickListener(null);
    viewTvRechargeRecord = null;
  }
}
