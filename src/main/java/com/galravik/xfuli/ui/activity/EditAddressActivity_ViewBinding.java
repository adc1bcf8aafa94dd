/*
 * Connects EditAddressActivity's fields to the views under a root view and routes clicks on four
 * views to its onViewClicked. The constructor finds each view by id and casts it where the field
 * needs a typed view. It keeps the clickable views so unbind can detach their listeners later.
 * unbind clears the activity's fields and may run only once.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

/**
 * Binds the address form. title_back, title_right_button, tv_delete and rl_choose_area all go to
 * onViewClicked.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means unbind has already run.
   */
  private EditAddressActivity target;

  private View titleBackView;

  private View rightButtonView;

  private View deleteView;

  /**
   * rl_choose_area is kept only so its listener can be removed; the activity has no field for it.
   */
  private View chooseAreaView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the text passed here names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener ignores a second click in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_name takes no clicks, so a typed lookup is all it needs.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_button, "field 'titleRightButton' and method 'onViewClicked'");
    target.titleRightButton = Utils.castView(view, R.id.title_right_button, "field 'titleRightButton'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etAreaDetail = Utils.findRequiredViewAsType(source, R.id.et_area_detail, "field 'etAreaDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    // Only a listener is attached here; no activity field is set.
    view = Utils.findRequiredView(source, R.id.rl_choose_area, "method 'onViewClicked'");
    chooseAreaView = view;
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
    EditAddressActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views.
    target.titleBack = null;
    target.titleName = null;
    target.titleRightButton = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAreaDetail = null;
    target.tvDelete = null;
    target.cbDefault = null;

    // Listeners are removed from the kept views, which covers rl_choose_area even though it has no
    // field to clear.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    chooseAreaView.setOnClickListener(null);
    chooseAreaView = null;
  }
}
