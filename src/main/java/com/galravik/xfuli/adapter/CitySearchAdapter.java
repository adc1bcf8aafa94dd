/*
 * Backs a list of city search results. getView inflates a row once and caches its container and
 * name views in a holder kept as the row's tag. On each bind it shows the city's short name and
 * sets a click handler that passes the row's position and city to the registered listener.
 */
package com.galravik.xfuli.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.db.DBCityListBean;

import java.util.ArrayList;

public class CitySearchAdapter extends BaseAdapter {

    public interface OnCityClickListener {
        public void onCityClick(int position, DBCityListBean city);
    }


    private Context context;
    private ArrayList<DBCityListBean> cities;
    private OnCityClickListener listener;

    public CitySearchAdapter(Context context, ArrayList<DBCityListBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Swaps the list reference only; the ListView keeps showing the old rows until
     * notifyDataSetChanged is called.
     */
    public void setCities(ArrayList<DBCityListBean> cities) {
        this.cities = cities;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override public int getCount() {
        return cities.size();
    }

    @Override public Object getItem(int i) {
        return cities.get(i);
    }

    /**
     * Ids are just positions, so after setCities the same id can point to a different city.
     */
    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(final int position, View convertView, ViewGroup viewGroup) {
        CitySearchViewHolder citySearchViewHolder = null;
        if (convertView == null) {
            citySearchViewHolder = new CitySearchViewHolder();
            convertView =
                LayoutInflater.from(context).inflate(R.layout.index_item_search_city, viewGroup,
                    false);
            citySearchViewHolder.container =
                convertView.findViewById(R.id.id_rl_city_search_root);
            citySearchViewHolder.cityName =
                convertView.findViewById(R.id.id_tv_city_search);
            // Keeping the holder as the tag lets recycled rows take the else branch and skip the
            // findViewById lookups.
            convertView.setTag(citySearchViewHolder);
        } else
            citySearchViewHolder = (CitySearchViewHolder) convertView.getTag();

        final DBCityListBean city = cities.get(position);

        citySearchViewHolder.cityName.setText(city.getShort_name());
        // Each bind sets a new handler, replacing the one from the row's previous position.
        // setOnCityClickListener must be called before any tap, because the handler calls the
        // listener with no null check.
        citySearchViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onCityClick(position, city);
            }
        });
        return convertView;
    }

    class CitySearchViewHolder {
        private RelativeLayout container;
        private TextView cityName;
    }
}
