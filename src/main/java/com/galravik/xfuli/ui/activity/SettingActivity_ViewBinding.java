/*
 * Connects SettingActivity's layout to its fields and its click handler. The constructor looks up
 * four TextViews into the activity's fields and attaches a debouncing click listener to seven
 * views, each of which forwards to onViewClicked. The binder keeps its own references to the
 * clickable views so that unbind can detach their listeners and null every reference. Calling
 * unbind a second time throws.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private SettingActivity target;

  /**
   * The clickable views are held here rather than in the activity, because only tvLoginOut is also
   * an activity field. unbind needs these references to remove the listeners.
   */
  private View viewTitleBack;

  private View viewVersion;

  private View viewLoginOut;

  private View viewContactUs;

  private View viewFeedback;

  private View viewUpdate;

  private View viewClear;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from source. The description strings name
    // the field or method in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // tv_login_out is both a field and a click target, so it is found once, cast to TextView, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    viewLoginOut = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked once rather than opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact_us, "method 'onViewClicked'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, before any of the already-nulled views are dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the click listeners releases the references that the
    // anonymous listeners hold to target.
    target.titleName = null;
    target.tvVersion = null;
    target.tvLoginOut = null;
    target.tvCacheSize = null;

    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
