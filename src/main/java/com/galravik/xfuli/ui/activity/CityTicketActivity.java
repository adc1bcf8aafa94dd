/*
 * Lets the user pick a ticket city from a lettered index list, a keyword search, the stored ticket
 * city or the pending location hint, and saves the pick. The list first shows the names cached in
 * PreferenceUtils. When CityPresenter's loadCities answers, showCity sorts the cities, rewrites
 * the DBCityTicketDao table that search reads, and refreshes both the cache and the adapter.
 * Typing in the search box swaps the city panel for the search panel. Every path ends in
 * selectCity, which ignores empty names and otherwise saves the city and closes.
 */
package com.galravik.xfuli.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.TicketCitySearchAdapter;
import com.galravik.xfuli.bean.CityBean;
import com.galravik.xfuli.bean.CityResult;
import com.galravik.xfuli.db.DBCityTicketBean;
import com.galravik.xfuli.db.DBCityTicketDao;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.CityPresenter;
import com.galravik.xfuli.ui.activity.contract.CityView;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.view.indexable.IndexableListView;
import com.galravik.xfuli.view.indexable.TicketCityAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 演出城市选择。The chosen city is stored as the ticket city and RESULT_OK tells GoodsListActivity
 * to reload; the cities come for the "source_id" extra.
 */
public class CityTicketActivity extends BaseActivity implements CityView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.id_city_search)
    EditText editSearch;
    @BindView(R.id.iv_cancel_city_search)
    ImageView ivCancelEdit;
    @BindView(R.id.id_tv_search_empty)
    TextView tvSearchEmpty;
    @BindView(R.id.id_lv_search_list)
    ListView lvSearchList;
    @BindView(R.id.id_city_selected)
    TextView tvLocationedCity;
    @BindView(R.id.tv_city_loaction)
    TextView tvLocationCity;
    @BindView(R.id.id_indexable)
    IndexableListView lvCityList;
    @BindView(R.id.id_rl_city_activtiy_root)
    RelativeLayout idRlCityActivtiyRoot;
    @BindView(R.id.id_rl_search_citys)
    RelativeLayout rlSearchContent;
    @BindView(R.id.id_rl_citys)
    RelativeLayout rlCitysContent;
    @BindView(R.id.iv_relocation)
    ImageView ivRelocation;

    /**
     * Held as its concrete type so initViews can call loadCities; the same instance is handed to
     * the base class by createPresenter, and initViews relies on it being set there.
     */
    private CityPresenter cityPresenter;
    private TicketCityAdapter cityAdapter;
    private TicketCitySearchAdapter searchAdapter;

    @Override
    protected BasePresenter createPresenter() {
        cityPresenter = new CityPresenter();
        return cityPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initViews() {
        titleName.setText("选择城市");
        tvLocationedCity.setText(PreferenceUtils.getInstance().getTicketCity());
        // Shows 未知 when there is no pending hint, but tapping this label passes pendingHint
        // itself, so an empty hint selects nothing.
        tvLocationCity.setText(TextUtils.isEmpty(MainActivity.pendingHint) ? "未知" : MainActivity.pendingHint);
        // The cached list shows at once; the server list replaces it in showCity.
        cityAdapter = new TicketCityAdapter(this, R.layout.index_item_city, PreferenceUtils.getInstance().getTicketCities());
        cityAdapter.setOnCitySelectListener(new TicketCityAdapter.TicketCitySelectListener() {
            @Override
            public void onCitySelected(String city) {
                selectCity(city);
            }
        });
        lvCityList.setAdapter(cityAdapter);
        // Fast scroll lets the user jump through the long lettered list.
        lvCityList.setFastScrollEnabled(true);
        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the history header; one-character rows are letter headings.
                if (position > 0) {
                    String city = ((TextView) view.findViewById(R.id.id_city)).getText().toString();
                    if (city.length() > 1) {
                        selectCity(city);
                    }
                }
            }
        });
        // Starts empty; searchCity refills it from the database on every edit of the search box.
        searchAdapter = new TicketCitySearchAdapter(this, new ArrayList<DBCityTicketBean>());
        searchAdapter.setOnCityClickListener(new TicketCitySearchAdapter.OnTicketCityClickListener() {
            @Override
            public void onCityClick(int position, DBCityTicketBean city) {
                // Search rows are DB beans; only their short name is saved as the city, the same
                // form the index list uses.
                selectCity(city.getShort_name());
            }
        });
        lvSearchList.setAdapter(searchAdapter);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces counts as empty and brings back the full city
                // list.
                searchCity(s.toString().trim());
            }
        });
        ivCancelEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the search panel and this
                // button again.
                editSearch.setText("");
            }
        });
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // presenter as it is.
        cityPresenter.loadCities(getIntent().getStringExtra("source_id"));
    }

    /**
     * A non-empty keyword shows the search panel and hides the city panel and vice versa. The
     * query runs against the table that showCity writes, so it reflects the last list saved there.
     */
    private void searchCity(String keyWords) {
        boolean searching = !TextUtils.isEmpty(keyWords);
        rlSearchContent.setVisibility(searching ? View.VISIBLE : View.GONE);
        rlCitysContent.setVisibility(searching ? View.GONE : View.VISIBLE);
        ivCancelEdit.setVisibility(searching ? View.VISIBLE : View.GONE);
        if (searching) {
            // An empty result still replaces the old rows, so the list empties and the empty label
            // shows.
            ArrayList<DBCityTicketBean> result = new ArrayList<>(DBCityTicketDao.searchEveryWhere(keyWords));
            searchAdapter.setTickets(result);
            searchAdapter.notifyDataSetChanged();
            tvSearchEmpty.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tapping the stored city label selects it again, which still saves it and closes with
     * RESULT_OK.
     */
    @OnClick({R.id.title_back, R.id.id_city_selected, R.id.tv_city_loaction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.id_city_selected:
                selectCity(tvLocationedCity.getText().toString());
                break;
            case R.id.tv_city_loaction:
                selectCity(MainActivity.pendingHint);
                break;
        }
    }

    /**
     * Empty names return with no effect and the screen stays open; otherwise the city becomes the
     * ticket city and joins the history before the screen closes with RESULT_OK.
     */
    private void selectCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return;
        }
        PreferenceUtils.getInstance().setTicketCity(city);
        PreferenceUtils.getInstance().addTicketCityHistory(city);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCity(CityResult cityResult) {
        // A null result or list leaves the cached list on screen and the search table untouched.
        if (cityResult == null || cityResult.getCity_list() == null) {
            return;
        }
        // Sorted on a copy so the result object's own list keeps its order.
        List<CityBean> cities = new ArrayList<>(cityResult.getCity_list());
        // The case-insensitive sort on letter_code groups cities by first letter, which the
        // heading loop below relies on to emit each letter once.
        Collections.sort(cities, new Comparator<CityBean>() {
            @Override
            public int compare(CityBean a, CityBean b) {
                return a.getLetter_code().compareToIgnoreCase(b.getLetter_code());
            }
        });
        // Rows for the search table, and names with a one-letter heading before each letter.
        List<DBCityTicketBean> rows = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String letter = "";
        for (CityBean city : cities) {
            rows.add(new DBCityTicketBean(city.getId(), city.getShort_name(), city.getName_en(), city.getLetter_code()));
            // Example: codes bj, Bd and cd sort to Bd, bj, cd and give names B, Bd's name, bj's
            // name, C, cd's name; only a change of the upper-cased first letter adds a heading.
            String first = city.getLetter_code().substring(0, 1).toUpperCase();
            if (!first.equals(letter)) {
                letter = first;
                names.add(first);
            }
            names.add(city.getShort_name());
        }
        // Cleared before inserting so cities the server no longer sends drop out of search
        // results.
        DBCityTicketDao.deleteAllCity();
        DBCityTicketDao.insertCityList(rows);
        // The cached names keep their headings, so initViews can show the same lettered list on
        // the next visit.
        PreferenceUtils.getInstance().setTicketCities(names);
        cityAdapter.setCities(names);
    }

    @Override
    public void showError(int code, String message) {
        // Only a toast; the cached list stays on screen and can still be used.
        ToastUtils.showShortToast(message);
    }
}
