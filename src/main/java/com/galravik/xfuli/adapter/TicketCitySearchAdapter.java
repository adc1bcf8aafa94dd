/*
 * Backs a list of ticket city search results using the same row layout as the city search list. A
 * holder stored as the row's tag caches the container and name views between binds. Each bind
 * writes the short name and attaches a click handler that reports the position and ticket city to
 * the listener.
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
import com.galravik.xfuli.db.DBCityTicketBean;

import java.util.ArrayList;

public class TicketCitySearchAdapter extends BaseAdapter {

    public interface OnTicketCityClickListener {
        public void onCityClick(int position, DBCityTicketBean city);
    }


    private Context context;
    private ArrayList<DBCityTicketBean> tickets;
    private OnTicketCityClickListener listener;

    public TicketCitySearchAdapter(Context context, ArrayList<DBCityTicketBean> tickets) {
        this.context = context;
        this.tickets = tickets;
    }

    /**
     * Replaces only the list reference; call notifyDataSetChanged afterwards so the ListView
     * re-reads the count and rows.
     */
    public void setTickets(ArrayList<DBCityTicketBean> citys) {
        this.tickets = citys;
    }

    public void setOnCityClickListener(OnTicketCityClickListener listener) {
        this.listener = listener;
    }

    @Override public int getCount() {
        return tickets.size();
    }

    @Override public Object getItem(int i) {
        return tickets.get(i);
    }

    /**
     * Ids equal positions, so they do not follow a city across list replacements.
     */
    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(final int position, View convertView, ViewGroup viewGroup) {
        TicketCitySearchViewHolder citySearchViewHolder = null;
        if (convertView == null) {
            citySearchViewHolder = new TicketCitySearchViewHolder();
            convertView =
                LayoutInflater.from(context).inflate(R.layout.index_item_search_city, viewGroup,
                    false);
            citySearchViewHolder.container =
                convertView.findViewById(R.id.id_rl_city_search_root);
            citySearchViewHolder.cityName =
                convertView.findViewById(R.id.id_tv_city_search);
            // Recycled rows read this tag back instead of repeating the findViewById lookups.
            convertView.setTag(citySearchViewHolder);
        } else
            citySearchViewHolder = (TicketCitySearchViewHolder) convertView.getTag();

        final DBCityTicketBean city = tickets.get(position);

        citySearchViewHolder.cityName.setText(city.getShort_name());
        // The handler captures this bind's position and city and replaces any handler left from
        // earlier use of the row. A listener must be set before the first tap, since it is called
        // without a null check.
        citySearchViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onCityClick(position, city);
            }
        });
        return convertView;
    }

    class TicketCitySearchViewHolder {
        private RelativeLayout container;
        private TextView cityName;
    }
}
