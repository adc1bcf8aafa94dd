/*
 * Binds the order-confirmation layout to ConfirmOrderActivity's view fields and routes clicks from
 * four views to its single onViewClicked handler. The constructor looks up every view by id under
 * a root view and casts it to the field's declared type. It keeps the four clickable views in
 * private fields so that unbind can detach their listeners. unbind first nulls every view field on
 * the activity, then removes the listeners, and it can run only once per binding instance.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; a null value means the bindings have already been
   * cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * This and the next three fields are the clickable views, kept so unbind can remove their
   * listeners after the activity's own fields are nulled.
   */
  private View viewTitleBack;

  private View viewRlAddres;

  private View viewRlTakeTimes;

  private View viewTvGoBay;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent under source, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // castView checks the found view against the declared type; a layout view of another type
    // makes binding fail here, not later at use.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // The debouncing listener drops a second click that arrives before the first one's handling
    // has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, so the activity must tell them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, with the same failure on a
    // missing id or wrong type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvTakeGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_name, "field 'tvTakeGoodsName'", TextView.class);
    target.tvTakeGoodsPhone = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_phone, "field 'tvTakeGoodsPhone'", TextView.class);
    target.tvTakeGoodsAddres = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_addres, "field 'tvTakeGoodsAddres'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addres, "field 'rlAddres' and method 'onViewClicked'");
    target.rlAddres = Utils.castView(view, R.id.rl_addres, "field 'rlAddres'", RelativeLayout.class);
    viewRlAddres = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsSize = Utils.findRequiredViewAsType(source, R.id.tv_goods_size, "field 'tvGoodsSize'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvChoosedTime = Utils.findRequiredViewAsType(source, R.id.tv_choosed_time, "field 'tvChoosedTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_take_times, "field 'rlTakeTimes' and method 'onViewClicked'");
    target.rlTakeTimes = Utils.castView(view, R.id.rl_take_times, "field 'rlTakeTimes'", RelativeLayout.class);
    viewRlTakeTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_bay, "field 'tvGoBay' and method 'onViewClicked'");
    target.tvGoBay = Utils.castView(view, R.id.tv_go_bay, "field 'tvGoBay'", TextView.class);
    viewTvGoBay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlByPhone = Utils.findRequiredViewAsType(source, R.id.rl_by_phone, "field 'rlByPhone'", RelativeLayout.class);
    // The layout must hold an EditText, or a subclass of it, at this id because the cast is to
    // EditText.
    target.tvByPhone = Utils.findRequiredViewAsType(source, R.id.tv_by_phone, "field 'tvByPhone'", EditText.class);
    target.rlByExpress = Utils.findRequiredViewAsType(source, R.id.rl_by_express, "field 'rlByExpress'", RelativeLayout.class);
    target.rlEmptyAddress = Utils.findRequiredViewAsType(source, R.id.rl_empty_address, "field 'rlEmptyAddress'", RelativeLayout.class);
    target.rlHasAddres = Utils.findRequiredViewAsType(source, R.id.rl_has_addres, "field 'rlHasAddres'", RelativeLayout.class);
    target.rlFilmContent = Utils.findRequiredViewAsType(source, R.id.rl_film_content, "field 'rlFilmContent'", RelativeLayout.class);
    target.rlCommonContent = Utils.findRequiredViewAsType(source, R.id.rl_common_content, "field 'rlCommonContent'", RelativeLayout.class);
    target.ivFilmImage = Utils.findRequiredViewAsType(source, R.id.iv_film_image, "field 'ivFilmImage'", ImageView.class);
    target.tvFilmName = Utils.findRequiredViewAsType(source, R.id.tv_film_name, "field 'tvFilmName'", TextView.class);
    target.tvFilmPrice = Utils.findRequiredViewAsType(source, R.id.tv_film_price, "field 'tvFilmPrice'", TextView.class);
    target.tvFilmTime = Utils.findRequiredViewAsType(source, R.id.tv_film_time, "field 'tvFilmTime'", TextView.class);
    target.tvFilmCount = Utils.findRequiredViewAsType(source, R.id.tv_film_count, "field 'tvFilmCount'", TextView.class);
    target.tvFilmCinema = Utils.findRequiredViewAsType(source, R.id.tv_film_cinema, "field 'tvFilmCinema'", TextView.class);
    target.tvFilmSeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_film_seat_number, "field 'tvFilmSeatNumber'", TextView.class);
    // StateLayout is an app view class, so the layout must use that class at this id.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rl_goods_info, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.tv_reminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvMustPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_must_pay_price, "field 'tvMustPayPrice'", TextView.class);
    target.tvGoodsTotalParice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_paice, "field 'tvGoodsTotalParice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind on the same binding fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call sees null and throws.
    this.target = null;

    // Nulling each field stops the activity from holding references to views once the bindings are
    // released.
    target.titleBack = null;
    target.titleName = null;
    target.tvTakeGoodsName = null;
    target.tvTakeGoodsPhone = null;
    target.tvTakeGoodsAddres = null;
    target.rlAddres = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsSize = null;
    target.tvGoodsCount = null;
    target.tvExpressPrice = null;
    target.tvChoosedTime = null;
    target.rlTakeTimes = null;
    target.tvPayPrice = null;
    target.tvGoBay = null;
    target.rlByPhone = null;
    target.tvByPhone = null;
    target.rlByExpress = null;
    target.rlEmptyAddress = null;
    target.rlHasAddres = null;
    target.rlFilmContent = null;
    target.rlCommonContent = null;
    target.ivFilmImage = null;
    target.tvFilmName = null;
    target.tvFilmPrice = null;
    target.tvFilmTime = null;
    target.tvFilmCount = null;
    target.tvFilmCinema = null;
    target.tvFilmSeatNumber = null;
    target.stateLayout = null;
    target.rlGoodsInfo = null;
    target.tv_reminder = null;
    target.rlRoot = null;
    target.tvMustPayPrice = null;
    target.tvGoodsTotalParice = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null; each listener captures target, so this also drops that reference.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRlAddres.setOnClickListener(null);
    viewRlAddres = null;
    viewRlTakeTimes.setOnClickListener(null);
    viewRlTakeTimes = null;
    viewTvGoBay.setOnClickListener(null);
    viewTvGoBay = null;
  }
}
