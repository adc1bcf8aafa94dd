/*
 * Connects RechargeCardActivity's four view fields to the layout and sends clicks on the back icon
 * to its no-argument onViewClicked. Only the back view is kept, because its listener is the one
 * unbind must remove. unbind then nulls each field and throws if it is called a second time.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class RechargeCardActivity_ViewBinding implements Unbinder {
  private RechargeCardActivity target;

  private View backView;

  @UiThread
  public RechargeCardActivity_ViewBinding(RechargeCardActivity target) {
    // Ids are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCardActivity_ViewBinding(final RechargeCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    // The back icon has no field, so only its click is bound; findRequiredView still fails if the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.pb = null;
    target.webView = null;
    target.stateLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
