/*
 * Binds CardListFragment's views: the constructor looks up each required view by id in the
 * inflated layout, assigns it to the fragment's field and wires a debounced click on the
 * bind-new-card row to onViewClicked. unbind reverses this by nulling the fields and removing the
 * listener; a second call throws IllegalStateException.
 */
package com.galravik.xfuli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allure.lbanners.LMBanners;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class CardListFragment_ViewBinding implements Unbinder {
  private CardListFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is cleared.
   */
  private View bindNewCardView;

  @UiThread
  public CardListFragment_ViewBinding(final CardListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_new_card, "field 'rlBindNewCard' and method 'onViewClicked'");
    target.rlBindNewCard = Utils.castView(view, R.id.rl_bind_new_card, "field 'rlBindNewCard'", RelativeLayout.class);
    bindNewCardView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, so one tap opens
    // BindNewCardActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", LMBanners.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.titleName = null;
    target.rlBindNewCard = null;
    target.rv = null;
    target.stateLayout = null;
    target.banner = null;
    target.srl = null;

    bindNewCardView.setOnClickListener(null);
    bindNewCardView = null;
  }
}
