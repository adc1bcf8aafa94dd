/*
 * Finds the spec-group name TextView and the AutoFlowLayout in a spec row's view and assigns them
 * to the holder's fields, and unbind later sets both fields back to null.
 */
package com.galravik.xfuli.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.flowlayout.AutoFlowLayout;

public class GoodsSpecsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsSpecsAdapter.ViewHolder target;

  @UiThread
  public GoodsSpecsAdapter$ViewHolder_ViewBinding(GoodsSpecsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the quoted text names the
    // field in that error.
    target.tvSpecsName = Utils.findRequiredViewAsType(source, R.id.tv_specs_name, "field 'tvSpecsName'", TextView.class);
    target.autoflowlayout = Utils.findRequiredViewAsType(source, R.id.autoflowlayout, "field 'autoflowlayout'", AutoFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSpecsAdapter.ViewHolder target = this.target;
    // Unbinding works only once, because the target is cleared first and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecsName = null;
    target.autoflowlayout = null;
  }
}
