/*
 * ButterKnife binding for BindNewCardActivity. It fills the two input fields, the bind button and
 * the title, and it routes clicks on the bind and back views to the same onViewClicked method.
 * unbind nulls the fields, removes both listeners and throws if called a second time.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class BindNewCardActivity_ViewBinding implements Unbinder {
  private BindNewCardActivity target;

  private View tvBindView;

  private View titleBackView;

  @UiThread
  public BindNewCardActivity_ViewBinding(BindNewCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNewCardActivity_ViewBinding(final BindNewCardActivity target, View source) {
    this.target = target;

    View view;
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // tv_bind is bound both as a field and as a click target, so a single lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can choose its branch by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button shares the handler and is told apart from the bind button only by its
        // id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindNewCardActivity target = this.target;
    // The same once-only rule as the other bindings: target is cleared before the fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.etPassword = null;
    target.tvBind = null;
    target.titleName = null;

    // Both listeners are removed through stored references, because the target's fields are
    // already null at this point.
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
