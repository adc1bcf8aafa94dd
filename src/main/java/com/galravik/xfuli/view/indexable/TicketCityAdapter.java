/*
 * Feeds an indexed ListView whose position 0 is a header showing the saved ticket-city history in
 * a four-column grid. Every later position shows an entry of cities directly. One-character
 * entries render as section-letter rows and longer ones as city rows. As a SectionIndexer it maps
 * an index-bar section to the first entry whose first character matches, falling back to earlier
 * sections. Taps in the history grid are reported to TicketCitySelectListener.
 */
package com.galravik.xfuli.view.indexable;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.CityHotAdapter;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.view.CustomLoadMoreView;

import java.util.List;

public class TicketCityAdapter  extends ArrayAdapter<String> implements SectionIndexer{
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int CITY_VIEW_TYPE = 1;
    private Context context;
    private int itemLayoutRes;
    /**
     * Rows 1 to n show this list at index position - 1; its one-character entries become the
     * section-letter rows.
     */
    private List<String> cities;
    private TicketCitySelectListener citySelectListener;
    /**
     * Index labels in section order; section 0 stands for entries starting with a digit.
     */
    private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // 索引列表

    public TicketCityAdapter(Context context, int resource, List<String> cities) {
        super(context, resource, cities);
        this.context = context;
        this.itemLayoutRes = resource;
        this.cities = cities;
    }

    /**
     * City item onClick interface
     */
    public void setOnCitySelectListener(TicketCitySelectListener listener) {
        this.citySelectListener = listener;
    }


    /**
     * Takes effect immediately, because getCount and getRowView read this field directly.
     */
    public void setCities(List<String> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return getHeaderViewType();
        }
        return getCityViewType();
    }

    public static int getHeaderViewType() {
        return HEADER_VIEW_TYPE;
    }

    public static int getCityViewType() {
        return CITY_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    /**
     * A view and its holder are created only when convertView is null; recycled views keep the
     * holder of their type, because ListView reuses views only within the same getItemViewType.
     */
    private View getRowView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            if (getItemViewType(position) == getHeaderViewType()) {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                rowView = inflater.inflate(R.layout.index_item_ticket_city_header, parent, false);
                TicketHeaderHolder holder = new TicketHeaderHolder();
                holder.title = rowView.findViewById(R.id.id_city_history_title);
                holder.historyContainer = rowView.findViewById(R.id.id_city_historys);
                holder.historyList = rowView.findViewById(R.id.rv_city_historys);
                holder.divider = rowView.findViewById(R.id.v_city_history_line);
                rowView.setTag(holder);
            } else if (getItemViewType(position) == getCityViewType()) {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                rowView = inflater.inflate(this.itemLayoutRes, parent, false);
                TicketCityItemHolder itemHolder = new TicketCityItemHolder();
                itemHolder.cityName = rowView.findViewById(R.id.id_city);
                // The params are kept in the holder so each bind can set the height and reapply
                // them; a MATCH_PARENT by 20 px fallback covers the case where inflation left
                // none.
                itemHolder.layoutParams = (AbsListView.LayoutParams) rowView.getLayoutParams();
                if (itemHolder.layoutParams == null) {
                    itemHolder.layoutParams = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, 20);
                }
                itemHolder.layoutParams.width = AbsListView.LayoutParams.MATCH_PARENT;
                rowView.setTag(itemHolder);
            } else {
                rowView = null;
            }
        }
        // Binding runs on every call, so each city branch sets text color, background and height
        // to undo whatever a recycled row carried.
        if (getItemViewType(position) == getHeaderViewType()) {
            bindHeader((TicketHeaderHolder) rowView.getTag());
        } else if (getItemViewType(position) == getCityViewType()) {
            String city = null;
            // Position 1 shows cities.get(0), since the header takes position 0.
            city = cities.get(position - 1);
            TicketCityItemHolder cityHolder = (TicketCityItemHolder) rowView.getTag();
            cityHolder.cityName.setText(city);


            // One-character entries get letter-row styling at height 36, and longer ones get the
            // selector background at 45, both passed through dip2px.
            if (city.length() == 1) {//设置索引
                cityHolder.cityName.setTextSize(14f);
                cityHolder.cityName.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
                rowView.setBackgroundColor(ContextCompat.getColor(context,R.color.color_gaty_f7f7f7));
                cityHolder.layoutParams.height = com.allure.lbanners.utils.ScreenUtils.dip2px(this.context, 36);
                rowView.setLayoutParams(cityHolder.layoutParams);
            } else {
                cityHolder.cityName.setTextSize(14f);
                rowView.setBackgroundResource(R.drawable.index_city_selector_item_gray);
                cityHolder.cityName.setTextColor(ContextCompat.getColor(context, R.color.color_gaty_5b5b5b));
                cityHolder.layoutParams.height = com.allure.lbanners.utils.ScreenUtils.dip2px(this.context, 45);
                rowView.setLayoutParams(cityHolder.layoutParams);
            }
        }
        return rowView;
    }


    /**
     * Reads the saved ticket history on every header bind. An empty history hides the title, the
     * grid container and the divider; otherwise a new layout manager and grid adapter are built
     * each time.
     */
    private void bindHeader(TicketHeaderHolder holder) {

        final List<String> cities;
        cities = PreferenceUtils.getInstance().getTicketCityHistory();


        if (cities.size()==0){
            holder.title.setVisibility(View.GONE);
            holder.historyContainer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.title.setVisibility(View.VISIBLE);
            holder.historyContainer.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.historyList.setHasFixedSize(true);
            //创建布局管理
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);
            //设置布局管理器
            holder.historyList.setLayoutManager(layoutManager);
            //创建adapter
            CityHotAdapter adapter = new CityHotAdapter(cities);
            adapter.setLoadMoreView(new CustomLoadMoreView());
            holder.historyList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    // Every "..." is removed from the tapped entry before it is reported; with no
                    // listener set, the tap is ignored.
                    if (citySelectListener != null)
                        citySelectListener.onCitySelected(cities.get(position).replace("...",""));
                }
            });
        }
    }

    @Override
    public int getCount() {
        // Header plus one row per entry, so an empty list still shows the header.
        return cities.size() + 1;
    }

    private class TicketHeaderHolder {
        private TextView title;
        private LinearLayout historyContainer;
        private RecyclerView historyList;
        private View divider;
    }

    private class TicketCityItemHolder {
        private TextView cityName;
        private AbsListView.LayoutParams layoutParams;
    }

    /**
     * Returns an index into cities, not a list position; FastScrollOverlay adds one for the header
     * when the result is above zero. The search walks from the requested section down to 0 and
     * returns the first entry whose first character IndexMatcher.matches the letter, or any digit
     * 0 to 9 for section 0. If nothing starts with C, section 3 falls back to the first B entry. A
     * negative section or no match returns 0.
     */
    @Override
    public int getPositionForSection(int section) {
        String sec = null;

        for (; section >= 0; section--) {
            // getCount() - 1 equals cities.size(); empty entries are skipped before charAt(0) is
            // read.
            for (int j = 0; j < getCount() - 1; j++) { // 遍歷索引
                sec = String.valueOf(sectionLetters.charAt(section));
                if (section == 0) {
                    for (int k = 0; k <= 9; k++) {
                        if (!TextUtils.isEmpty(cities.get(j))) {
                            if (IndexMatcher.matches(String.valueOf(cities.get(j).charAt(0)), String.valueOf(k))) {
                                return j;
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(cities.get(j))) {
                        if (IndexMatcher.matches(String.valueOf(cities.get(j).charAt(0)), sec)) { // 判斷首字母是否與當前索引匹配
                            return j;
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Always 0; no row-to-section mapping is provided.
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Returns a new 27-slot array on each call, with a fixed label in slot 0 in place of '#'
        // and the letters A to Z after it. FastScrollOverlay draws slot 0 smaller.
        String[] sections = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++) {
            if (i == 0)
                sections[i] = "热门";
            else
                sections[i] = String.valueOf(sectionLetters.charAt(i));
        }
        return sections;
    }

    /**
     * Receives a city tapped in the header's history grid.
     */
    public interface TicketCitySelectListener {
        void onCitySelected(String city);
    }



}
