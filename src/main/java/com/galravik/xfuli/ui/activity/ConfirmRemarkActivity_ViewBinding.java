/*
 * Binds ConfirmRemarkActivity's title bar, remark EditText and count TextView to its fields, and
 * sends clicks from the back and right title buttons to onViewClicked. Each view is looked up by
 * id under a root view and cast to the field's type, and binding fails on a missing id or a wrong
 * type. The two clickable views are kept in private fields so unbind can remove their listeners
 * after nulling the activity's fields. A second unbind throws.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class ConfirmRemarkActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks the bindings as cleared.
   */
  private ConfirmRemarkActivity target;

  /**
   * Kept so unbind can detach the click listener once titleBack on the activity is null.
   */
  private View viewTitleBack;

  private View viewTitleRightButton;

  @UiThread
  public ConfirmRemarkActivity_ViewBinding(ConfirmRemarkActivity target) {
    // Searches the whole window content by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmRemarkActivity_ViewBinding(final ConfirmRemarkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // Debounced, so a fast double tap on back or save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_button, "field 'titleRightButton' and method 'onViewClicked'");
    target.titleRightButton = Utils.castView(view, R.id.title_right_button, "field 'titleRightButton'", TextView.class);
    viewTitleRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast to EditText requires the layout to declare an EditText, or a subclass, at this id.
    target.etRemarkEdit = Utils.findRequiredViewAsType(source, R.id.et_remark_edit, "field 'etRemarkEdit'", EditText.class);
    target.tvEditCount = Utils.findRequiredViewAsType(source, R.id.tv_edit_counts, "field 'tvEditCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmRemarkActivity target = this.target;
    // Unbinding twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.titleRightButton = null;
    target.etRemarkEdit = null;
    target.tvEditCount = null;

    // Removing the listeners drops their captured reference to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRightButton.setOnClickListener(null);
    viewTitleRightButton = null;
  }
}
