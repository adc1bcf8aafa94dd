/*
 * Looks up the views of the order-confirmation screen by id under a root view and stores them in
 * the activity's fields. It also sends clicks on four of those views to the activity's
 * onViewClicked, and unbind undoes all of it. The constructor runs each lookup in order and stops
 * at the first id that is missing or holds the wrong widget type. After unbind, the activity's
 * view fields are null, and a second unbind throws.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class ConfirmOrder2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null and so marks the binding as cleared.
   */
  private ConfirmOrder2Activity target;

  /**
   * These four views keep a reference to each clickable view, so unbind can detach its listener
   * after the activity's own fields have been nulled.
   */
  private View titleBackView;
  private View addressView;
  private View takeTimesView;
  private View tvGoBayView;

  @UiThread
  public ConfirmOrder2Activity_ViewBinding(ConfirmOrder2Activity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrder2Activity_ViewBinding(final ConfirmOrder2Activity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is absent, and it names
    // both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView, so a layout with another widget
    // under this id fails at bind time.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // A debouncing listener ignores a click that comes too soon after an earlier one, so a quick
    // double tap triggers only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same method, and the activity has to tell them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvTakeGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_name, "field 'tvTakeGoodsName'", TextView.class);
    target.tvTakeGoodsPhone = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_phone, "field 'tvTakeGoodsPhone'", TextView.class);
    target.tvTakeGoodsAddres = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_addres, "field 'tvTakeGoodsAddres'", TextView.class);
    target.rlHasAddres = Utils.findRequiredViewAsType(source, R.id.rl_has_addres, "field 'rlHasAddres'", RelativeLayout.class);
    target.rlEmptyAddress = Utils.findRequiredViewAsType(source, R.id.rl_empty_address, "field 'rlEmptyAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_addres, "field 'rlAddres' and method 'onViewClicked'");
    target.rlAddres = Utils.castView(view, R.id.rl_addres, "field 'rlAddres'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvMustPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_must_pay_price, "field 'tvMustPayPrice'", TextView.class);
    // Unlike its neighbours, this field is bound as an EditText, so the layout must put an
    // editable text field under this id.
    target.tvByPhone = Utils.findRequiredViewAsType(source, R.id.tv_by_phone, "field 'tvByPhone'", EditText.class);
    target.rlByPhone = Utils.findRequiredViewAsType(source, R.id.rl_by_phone, "field 'rlByPhone'", RelativeLayout.class);
    target.tvGoodsTotalPaice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_paice, "field 'tvGoodsTotalPaice'", TextView.class);
    target.rlGoodsTotalPaice = Utils.findRequiredViewAsType(source, R.id.rl_goods_total_paice, "field 'rlGoodsTotalPaice'", RelativeLayout.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.rlByExpress = Utils.findRequiredViewAsType(source, R.id.rl_by_express, "field 'rlByExpress'", RelativeLayout.class);
    target.rlItems = Utils.findRequiredViewAsType(source, R.id.rl_items, "field 'rlItems'", RelativeLayout.class);
    target.rlAraePrice = Utils.findRequiredViewAsType(source, R.id.rl_arae_price, "field 'rlAraePrice'", RelativeLayout.class);
    target.tvChoosedTime = Utils.findRequiredViewAsType(source, R.id.tv_choosed_time, "field 'tvChoosedTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_take_times, "field 'rlTakeTimes' and method 'onViewClicked'");
    target.rlTakeTimes = Utils.castView(view, R.id.rl_take_times, "field 'rlTakeTimes'", RelativeLayout.class);
    takeTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCommonContent = Utils.findRequiredViewAsType(source, R.id.rl_common_content, "field 'rlCommonContent'", RelativeLayout.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    // The view under tv_go_bay is both stored in a field and wired to onViewClicked, the same way
    // as the three other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_go_bay, "field 'tvGoBay' and method 'onViewClicked'");
    target.tvGoBay = Utils.castView(view, R.id.tv_go_bay, "field 'tvGoBay'", TextView.class);
    tvGoBayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local first, so the field resets below still reach it after
    // this.target is cleared.
    ConfirmOrder2Activity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.tvTakeGoodsName = null;
    target.tvTakeGoodsPhone = null;
    target.tvTakeGoodsAddres = null;
    target.rlHasAddres = null;
    target.rlEmptyAddress = null;
    target.rlAddres = null;
    target.rv = null;
    target.tvMustPayPrice = null;
    target.tvByPhone = null;
    target.rlByPhone = null;
    target.tvGoodsTotalPaice = null;
    target.rlGoodsTotalPaice = null;
    target.tvExpressPrice = null;
    target.rlByExpress = null;
    target.rlItems = null;
    target.rlAraePrice = null;
    target.tvChoosedTime = null;
    target.rlTakeTimes = null;
    target.rlCommonContent = null;
    target.tvReminder = null;
    target.statelayout = null;
    target.tvPayPrice = null;
    target.tvGoBay = null;
    target.rlRoot = null;

    // Removing the listeners frees the anonymous listener objects, which hold the activity through
    // target, from the views that outlive this binding.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    takeTimesView.setOnClickListener(null);
    takeTimesView = null;
    tvGoBayView.setOnClickListener(null);
    tvGoBayView = null;
  }
}
