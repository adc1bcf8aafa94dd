/*
 * Binds MineFragment's views from a root view and undoes it in unbind. Seven views go into
 * fragment fields, looked up by id and cast to their widget type. Ten views get a click listener
 * that forwards to the fragment's single onViewClicked, and those ten are kept in fields of this
 * class. tv_address, tv_setting, tv_order, tv_safety, rl_contact_us and rl_customer_service are
 * looked up only for their listener and never stored in the fragment. unbind must be called at
 * most once: it clears the fragment fields, then detaches each listener.
 */
package com.galravik.xfuli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These ten View fields keep each clickable view after binding so unbind can detach its
   * listener, including views the fragment has no field for.
   */
  private View ivHeadView;

  private View tvLoginView;

  private View llNicknameView;

  private View btnTestView;

  private View tvAddressView;

  private View tvSettingView;

  private View tvOrderView;

  private View tvSafetyView;

  private View rlContactUsView;

  private View rlCustomerServiceView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once with findRequiredView, then
    // castView checks the type; a missing id or a wrong type throws with the description text.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // Every listener forwards the clicked view to onViewClicked, which switches on its id, and
    // DebouncingOnClickListener filters repeat clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNickname, ivBackground and ivServiceMsg take no clicks, so findRequiredViewAsType does
    // lookup and cast in one step and no View is kept for them.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onViewClicked'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivServiceMsg = Utils.findRequiredViewAsType(source, R.id.iv_service_msg, "field 'ivServiceMsg'", ImageView.class);
    // This is a method-only binding: the view must exist but is neither cast nor stored in the
    // fragment, only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safety, "method 'onViewClicked'");
    tvSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_us, "method 'onViewClicked'");
    rlContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service, "method 'onViewClicked'");
    rlCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind twice throws here, because the first call nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvLogin = null;
    target.ivBackground = null;
    target.llNickname = null;
    target.btnTest = null;
    target.ivServiceMsg = null;

    // Listeners are removed after the fragment fields are nulled, which the View references kept
    // in this class make possible.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    btnTestView.setOnClickListener(null);
    btnTestView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvSafetyView.setOnClickListener(null);
    tvSafetyView = null;
    rlContactUsView.setOnClickListener(null);
    rlContactUsView = null;
    rlCustomerServiceView.setOnClickListener(null);
    rlCustomerServiceView = null;
  }
}
