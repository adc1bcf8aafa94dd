/*
 * Binds a CityActivity's title, search box, search and city lists, location texts and layout
 * containers to its fields. Clicks on the back button and on the two location text views go to the
 * activity's onViewClicked. The three clicked views are kept here, so unbind can remove their
 * listeners after the fields are nulled. Every lookup is required, so the layout must contain all
 * thirteen ids.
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

public class CityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as released.
   */
  private CityActivity target;

  private View viewTitleBack;

  /**
   * Holds the view at id_city_selected, the same view bound to tvLocationedCity.
   */
  private View viewCitySelected;

  /**
   * Holds the view at tv_city_loaction, the same view bound to tvLocationCity.
   */
  private View viewCityLocation;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the decor view as the root, so ids are searched across the activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Several field names differ from their ids, for example editSearch is bound to
    // id_city_search. The quoted field name is what a lookup error reports.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.id_city_search, "field 'editSearch'", EditText.class);
    target.ivCancelEdit = Utils.findRequiredViewAsType(source, R.id.iv_cancel_city_search, "field 'ivCancelEdit'", ImageView.class);
    target.tvSearchEmpty = Utils.findRequiredViewAsType(source, R.id.id_tv_search_empty, "field 'tvSearchEmpty'", TextView.class);
    target.lvSearchList = Utils.findRequiredViewAsType(source, R.id.id_lv_search_list, "field 'lvSearchList'", ListView.class);
    // This view is both stored in tvLocationedCity and given a click listener, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.id_city_selected, "field 'tvLocationedCity' and method 'onViewClicked'");
    target.tvLocationedCity = Utils.castView(view, R.id.id_city_selected, "field 'tvLocationedCity'", TextView.class);
    viewCitySelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern for the second location view, which also reaches onViewClicked. The handler
    // must tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.tv_city_loaction, "field 'tvLocationCity' and method 'onViewClicked'");
    target.tvLocationCity = Utils.castView(view, R.id.tv_city_loaction, "field 'tvLocationCity'", TextView.class);
    viewCityLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // castView throws if the view at id_indexable is not an IndexableListView.
    target.lvCityList = Utils.findRequiredViewAsType(source, R.id.id_indexable, "field 'lvCityList'", IndexableListView.class);
    target.idRlCityActivtiyRoot = Utils.findRequiredViewAsType(source, R.id.id_rl_city_activtiy_root, "field 'idRlCityActivtiyRoot'", RelativeLayout.class);
    target.rlSearchContent = Utils.findRequiredViewAsType(source, R.id.id_rl_search_citys, "field 'rlSearchContent'", RelativeLayout.class);
    target.rlCitysContent = Utils.findRequiredViewAsType(source, R.id.id_rl_citys, "field 'rlCitysContent'", RelativeLayout.class);
    // ivRelocation is bound without a click listener, so its clicks are not routed through this
    // binding.
    target.ivRelocation = Utils.findRequiredViewAsType(source, R.id.iv_relocation, "field 'ivRelocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // A second call throws, since the activity fields were already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.editSearch = null;
    target.ivCancelEdit = null;
    target.tvSearchEmpty = null;
    target.lvSearchList = null;
    target.tvLocationedCity = null;
    target.tvLocationCity = null;
    target.lvCityList = null;
    target.idRlCityActivtiyRoot = null;
    target.rlSearchContent = null;
    target.rlCitysContent = null;
    target.ivRelocation = null;

    // The kept references are used because the activity fields were nulled above. Clearing the
    // listeners drops the handlers that capture the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCitySelected.setOnClickListener(null);
    viewCitySelected = null;
    viewCityLocation.setOnClickListener(null);
    viewCityLocation = null;
  }
}
