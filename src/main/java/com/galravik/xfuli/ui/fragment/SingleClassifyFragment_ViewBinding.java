/*
 * Connects SingleClassifyFragment's bound fields and its click handler to views in the inflated
 * layout, and clears them again on unbind. The constructor looks up each id in source and fails at
 * once if a view is missing or has the wrong type. The image view gets a debouncing listener that
 * forwards the clicked view to onViewClicked. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.galravik.xfuli.ui.fragment;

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

public class SingleClassifyFragment_ViewBinding implements Unbinder {
  private SingleClassifyFragment target;

  private View imageClickView;

  @UiThread
  public SingleClassifyFragment_ViewBinding(final SingleClassifyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_single_classify_image, "field 'ivSingleClassifyImage' and method 'onViewClicked'");
    target.ivSingleClassifyImage = Utils.castView(view, R.id.iv_single_classify_image, "field 'ivSingleClassifyImage'", ImageView.class);
    // Kept so unbind can remove the listener after the target's field is nulled.
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSingleClassifyTitle = Utils.findRequiredViewAsType(source, R.id.iv_single_classify_title, "field 'ivSingleClassifyTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so that any later unbind call hits the check above.
    this.target = null;

    target.ivSingleClassifyImage = null;
    target.ivSingleClassifyTitle = null;
    target.rv = null;

    imageClickView.setOnClickListener(null);
    imageClickView = null;
  }
}
