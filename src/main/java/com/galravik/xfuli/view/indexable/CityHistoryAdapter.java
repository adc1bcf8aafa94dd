/*
 * Feeds an indexed ListView whose position 0 is always a header row, followed by one row per entry
 * of historyCities. The header shows the saved city history in a four-column grid, plus an arrow
 * that expands or collapses the list below it. historyCities stays empty until the arrow points it
 * at the cities list. One-character entries are drawn as section-letter rows and longer ones as
 * city rows. As a SectionIndexer it maps an index-bar section to the first matching historyCities
 * entry, which FastScrollOverlay then turns into a list position.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.CityHotAdapter;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class CityHistoryAdapter extends ArrayAdapter<String> implements  SectionIndexer{
    /**
     * getViewTypeCount returns 2, so the view type values handed to ListView must stay within 0
     * and 1.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int CITY_VIEW_TYPE = 1;
    private Context context;
    private int itemLayoutRes;
    /**
     * Full city list; rows show it only after the arrow copies this reference into historyCities,
     * so assigning a new list while expanded leaves the visible rows unchanged until the next
     * expand.
     */
    private List<String> cities;
    private CitySelectListener citySelectListener;
    private HistoryToggleListener historyToggleListener;
    /**
     * Index labels in section order; section i in getPositionForSection reads character i, and
     * section 0 stands for entries starting with a digit.
     */
    private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // 索引列表
    /**
     * Rows under the header come from this list, not from cities, so the list shows only the
     * header until the arrow expands it.
     */
    private List<String> historyCities = new ArrayList<>();
    /**
     * False means collapsed, with historyCities empty.
     */
    private boolean historyExpanded = false;


    public CityHistoryAdapter(Context context, int resource, List<String> cities) {
        super(context, resource, cities);
        this.context = context;
        this.itemLayoutRes = resource;
        this.cities = cities;
    }

    /**
     * City item onClick interface
     */
    public void setOnCitySelectListener(CitySelectListener listener) {
        citySelectListener = listener;
    }

    public void setOnHistoryToggleListener(HistoryToggleListener listener) {
        historyToggleListener = listener;
    }

    /**
     * Only swaps the reference; the displayed rows come from historyCities, so the new list
     * appears after the next expand.
     */
    public void setCities(List<String> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }


    /**
     * Assigns a fresh list instead of calling clear(), because historyCities may be the very
     * cities list and clearing it would wipe the full city data.
     */
    private void clearHistory(){
        historyCities = new ArrayList<>();
        notifyDataSetChanged();
    }
    /**
     * Shares the given list without copying, so historyCities and cities become the same object
     * after an expand.
     */
    private void setHistoryCities(List<String> historys){
        historyCities = historys;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only position 0 is the header; with getCount at size + 1, positions 1 to n map to
     * historyCities index position - 1.
     */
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
     * A view and its holder are created only when convertView is null; a recycled view is assumed
     * to carry the holder of the requested type, which ListView keeps by reusing views only within
     * the same getItemViewType.
     */
    private View getRowView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            if (getItemViewType(position) == getHeaderViewType()) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(R.layout.index_item_city_header, parent, false);
                CityHeaderHolder holder = new CityHeaderHolder();
                holder.title = rowView.findViewById(R.id.id_city_history_title);
                holder.historyList = rowView.findViewById(R.id.rv_city_historys);
                holder.historyContainer = rowView.findViewById(R.id.rl_city_history);
                holder.arrowView = rowView.findViewById(R.id.iv_up_down);
                rowView.setTag(holder);
            } else if (getItemViewType(position) == getCityViewType()) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(itemLayoutRes, parent, false);
                CityItemHolder itemHolder = new CityItemHolder();
                itemHolder.cityName = rowView.findViewById(R.id.id_city);
                // The row's params are kept in the holder so every bind can change the height and
                // reapply them; if inflation left none, a MATCH_PARENT by 20 px fallback is built.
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
        // Binding runs for new and recycled views alike, so each city branch must reset every
        // style the other branch sets.
        if (getItemViewType(position) == getHeaderViewType()) {
            bindHeader((CityHeaderHolder) rowView.getTag());
        } else if (getItemViewType(position) == getCityViewType()) {
            String city = null;
            // Position 3, for example, shows historyCities.get(2).
            city = historyCities.get(position - 1);
            CityItemHolder cityHolder = (CityItemHolder) rowView.getTag();
            cityHolder.cityName.setText(city);


            // One-character entries get letter-row colors and a height of 36, and longer ones get
            // the selector background and 45, both passed through dip2px. Both branches set text
            // color, background and height so a recycled row never keeps the other style.
            if (city.length() == 1) {//设置索引
                cityHolder.cityName.setTextSize(14f);
                cityHolder.cityName.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
                rowView.setBackgroundColor(ContextCompat.getColor(context,R.color.color_gaty_f7f7f7));
                cityHolder.layoutParams.height = com.allure.lbanners.utils.ScreenUtils.dip2px(context, 36);
                rowView.setLayoutParams(cityHolder.layoutParams);
            } else {
                cityHolder.cityName.setTextSize(14f);
                rowView.setBackgroundResource(R.drawable.index_city_selector_item_gray);
                cityHolder.cityName.setTextColor(ContextCompat.getColor(context, R.color.color_gaty_5b5b5b));
                cityHolder.layoutParams.height = com.allure.lbanners.utils.ScreenUtils.dip2px(context, 45);
                rowView.setLayoutParams(cityHolder.layoutParams);
            }
        }
        return rowView;
    }


    /**
     * Reads the saved history on every header bind and builds a new layout manager and grid
     * adapter each time; an empty history hides the container, but the arrow listener is still
     * attached.
     */
    private void bindHeader(final CityHeaderHolder holder) {

        final List<String> cities;
        cities = PreferenceUtils.getInstance().getCityHistory();
        if (cities.size()==0){
            holder.historyContainer.setVisibility(View.GONE);
        }else {
            holder.historyContainer.setVisibility(View.VISIBLE);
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


            // 历史记录收缩布局管理
        holder.arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // historyToggleListener is called without a null check, so
                // setOnHistoryToggleListener must have been called before the arrow can be tapped.
                if (historyExpanded){
                    clearHistory();
                    holder.arrowView.setBackgroundResource(R.drawable.icon_city_down);
                    historyExpanded =false;
                    historyToggleListener.onExpandChanged(false);
                }else {
                    // The qualifier is needed because bindHeader's local cities, the saved
                    // history, shadows the field here.
                    setHistoryCities(CityHistoryAdapter.this.cities);
                    holder.arrowView.setBackgroundResource(R.drawable.icon_city_up);
                    historyExpanded =true;
                    historyToggleListener.onExpandChanged(true);
                }

            }
        });

    }

    @Override
    public int getCount() {
        // One header row plus the expanded entries, so a collapsed list reports 1.
        return historyCities.size() + 1;
    }

    private class CityHeaderHolder {
        private TextView title;
        private RelativeLayout historyContainer;
        private RecyclerView historyList;
        private ImageView arrowView;
    }

    private class CityItemHolder {
        private TextView cityName;
        private AbsListView.LayoutParams layoutParams;
    }

    /**
     * Returns an index into historyCities, not a list position; FastScrollOverlay adds one for the
     * header when the result is above zero. Sections are tried from the requested one down to 0,
     * and the first entry in list order whose first character IndexMatcher.matches the letter
     * wins, with section 0 tested against each digit 0 to 9. If nothing starts with D, section 4
     * therefore falls back to the first C entry, then B, and so on. A negative section or no match
     * at all yields 0.
     */
    @Override
    public int getPositionForSection(int section) {
        String sec = null;

        for (; section >= 0; section--) {
            // getCount() - 1 equals historyCities.size(), so j covers every entry, and empty
            // entries are skipped before charAt(0) is read.
            for (int j = 0; j < getCount() - 1; j++) { // 遍歷索引
                sec = String.valueOf(sectionLetters.charAt(section));
                if (section == 0) {
                    for (int k = 0; k <= 9; k++) {
                        if (!TextUtils.isEmpty(historyCities.get(j))) {
                            if (IndexMatcher.matches(String.valueOf(historyCities.get(j).charAt(0)), String.valueOf(k))) {
                                return j;
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(historyCities.get(j))) {
                        if (IndexMatcher.matches(String.valueOf(historyCities.get(j).charAt(0)), sec)) { // 判斷首字母是否與當前索引匹配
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
        // Always 0; no mapping from row to section is computed.
        return 0;
    }

    @Override
    public Object[] getSections() {
        String[] sections = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++) {
            if (i == 0)
                sections[i] = "推荐";
            else
                sections[i] = String.valueOf(sectionLetters.charAt(i));
        }
        return sections;
    }

    /**
     * Told the new state each time the header arrow collapses (false) or expands (true) the list.
     */
    public interface HistoryToggleListener {

        void onExpandChanged(boolean expanded);
    }

    /**
     * Receives a city tapped in the header's history grid.
     */
    public interface CitySelectListener {
        void onCitySelected(String city);
    }
}
