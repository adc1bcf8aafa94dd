/*
 * Binds ChooseCardRechargeActivity's title views, list and recharge button to its fields, and
 * sends clicks on the back button and the recharge text to onViewClicked. Both clicked views are
 * kept here, so unbind can detach their listeners after nulling the fields. unbind may run only
 * once.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class ChooseCardRechargeActivity_ViewBinding implements Unbinder {
  private ChooseCardRechargeActivity target;

  private View viewTitleBack;

  private View viewTvGoRecharge;

  @UiThread
  public ChooseCardRechargeActivity_ViewBinding(ChooseCardRechargeActivity target) {
    // Searches the whole decor view, so each id may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCardRechargeActivity_ViewBinding(final ChooseCardRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if title_back is missing or is not an ImageView. The quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_recharge, "field 'tvGoRecharge' and method 'onViewClicked'");
    target.tvGoRecharge = Utils.castView(view, R.id.tv_go_recharge, "field 'tvGoRecharge'", TextView.class);
    viewTvGoRecharge = view;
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
    ChooseCardRechargeActivity target = this.target;
    // A repeat call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.rv = null;
    target.tvGoRecharge = null;

    // Removing the listeners releases the handlers that capture the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvGoRecharge.setOnClickListener(null);
    viewTvGoRecharge = null;
  }
}
