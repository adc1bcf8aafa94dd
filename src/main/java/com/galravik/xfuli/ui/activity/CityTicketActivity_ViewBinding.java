/*
 * Binds views from the CityTicketActivity layout to the activity's fields and wires three
 * clickable views to its onViewClicked handler, following Butter Knife's Unbinder contract. The
 * constructor looks up each view by id under the source view and casts it to the field's type;
 * Butter Knife's Utils throws if a required view is missing or has the wrong type. unbind later
 * nulls those fields and detaches the listeners, so it should be called once, after binding.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.indexable.IndexableListView;

public class CityTicketActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  private CityTicketActivity activity;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two view
   * fields below.
   */
  private View titleBackView;

  private View locatedCityView;

  private View locationCityView;

  @UiThread
  public CityTicketActivity_ViewBinding(CityTicketActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CityTicketActivity_ViewBinding(CityTicketActivity activity, View source) {
    this.activity = activity;

    View view;
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    activity.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The clicked view is passed through, so this one handler serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    activity.editSearch = Utils.findRequiredViewAsType(source, R.id.id_city_search, "field 'editSearch'", EditText.class);
    activity.ivCancelEdit = Utils.findRequiredViewAsType(source, R.id.iv_cancel_city_search, "field 'ivCancelEdit'", ImageView.class);
    activity.tvSearchEmpty = Utils.findRequiredViewAsType(source, R.id.id_tv_search_empty, "field 'tvSearchEmpty'", TextView.class);
    activity.lvSearchList = Utils.findRequiredViewAsType(source, R.id.id_lv_search_list, "field 'lvSearchList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.id_city_selected, "field 'tvLocationedCity' and method 'onViewClicked'");
    activity.tvLocationedCity = Utils.castView(view, R.id.id_city_selected, "field 'tvLocationedCity'", TextView.class);
    locatedCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_loaction, "field 'tvLocationCity' and method 'onViewClicked'");
    activity.tvLocationCity = Utils.castView(view, R.id.tv_city_loaction, "field 'tvLocationCity'", TextView.class);
    locationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.lvCityList = Utils.findRequiredViewAsType(source, R.id.id_indexable, "field 'lvCityList'", IndexableListView.class);
    activity.idRlCityActivtiyRoot = Utils.findRequiredViewAsType(source, R.id.id_rl_city_activtiy_root, "field 'idRlCityActivtiyRoot'", RelativeLayout.class);
    activity.rlSearchContent = Utils.findRequiredViewAsType(source, R.id.id_rl_search_citys, "field 'rlSearchContent'", RelativeLayout.class);
    activity.rlCitysContent = Utils.findRequiredViewAsType(source, R.id.id_rl_citys, "field 'rlCitysContent'", RelativeLayout.class);
    activity.ivRelocation = Utils.findRequiredViewAsType(source, R.id.iv_relocation, "field 'ivRelocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityTicketActivity activity = this.activity;
    // A second unbind throws rather than silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call hits the check above.
    this.activity = null;

    activity.titleBack = null;
    activity.titleName = null;
    activity.editSearch = null;
    activity.ivCancelEdit = null;
    activity.tvSearchEmpty = null;
    activity.lvSearchList = null;
    activity.tvLocationedCity = null;
    activity.tvLocationCity = null;
    activity.lvCityList = null;
    activity.idRlCityActivtiyRoot = null;
    activity.rlSearchContent = null;
    activity.rlCitysContent = null;
    activity.ivRelocation = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, so the
    // views no longer hold a reference to it.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    locatedCityView.setOnClickListener(null);
    locatedCityView = null;
    locationCityView.setOnClickListener(null);
    locationCityView = null;
  }
}
