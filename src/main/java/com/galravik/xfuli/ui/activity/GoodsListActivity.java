/*
 * Shows a category's goods as swipeable tabs: a first tab for the whole category, then one tab per
 * subcategory, each a SingleGoodslistFragment that gets its ids through arguments. initViews picks
 * the city and reads the category from the intent. It then gets the subcategory list from the
 * intent, from a cached category tree, or from the presenter, which answers through showCakes, and
 * each of these routes ends in setupTabs. Choosing a new city in the picker pushes it into every
 * built fragment and reloads the current one. The tab listener keeps currentTabIndex, which tells
 * reloadFragments which page to refresh.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.youngkaaa.yviewpager.YViewPager;

import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.GoodsListPresenter;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.bean.GoodsListBean;
import com.galravik.xfuli.ui.activity.contract.GoodsListView;
import com.galravik.xfuli.ui.fragment.SingleGoodslistFragment;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.StringUtils;
import com.galravik.xfuli.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements GoodsListView {
    /**
     * Request code sent with the city picker and checked in onActivityResult.
     */
    private static final int REQUEST_CITY_SELECT = 111;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.rl_select_city)
    RelativeLayout rlSelectCity;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    YViewPager viewpager;
    @BindView(R.id.coorLayout)
    CoordinatorLayout coorLayout;

    /**
     * Null until setupTabs runs. Index i matches tab i and tabTitles entry i.
     */
    private List<SingleGoodslistFragment> fragments;
    private List<String> tabTitles = new ArrayList<>();
    public int currentTabIndex = 0;
    /**
     * Initial city label, kept only if neither a stored location city nor MainActivity's pending
     * hint is available.
     */
    public String cityName = "定位中";
    public String initialCityName = "";
    public String cityLabel = "";
    public String categoryId = "";
    public String subCategoryId = "";
    private int pageIndex = 0;
    /**
     * Tab selected at the end of setupTabs. It comes from the intent's index extra, or
     * locateCategory sets it to a child's tab.
     */
    private int initialTabPosition = 0;
    public List<GoodsCakeBean.GoodsTasteBean> subCategories = new ArrayList<>();
    /**
     * Assigned only in initPresenter. initViews may call getCategoryTree on it, so initPresenter
     * must have run before initViews.
     */
    private GoodsListPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initViews() {
        // A stored location city wins. The pending hint, with its city suffix removed, is used
        // only when no city is stored.
        String locationCity = PreferenceUtils.getInstance().getLocationCity();
        if (!TextUtils.isEmpty(locationCity)) {
            cityName = locationCity;
        } else if (MainActivity.pendingHint != null) {
            cityName = StringUtils.removeCitySuffix(MainActivity.pendingHint);
        }
        initialCityName = cityName;
        tvCityName.setText(cityName);
        parseIntent();
        // Only category id "5" shows the city selector. locateCategory repeats this check when it
        // replaces categoryId with a parent id.
        if (categoryId.equals("5")) {
            rlSelectCity.setVisibility(View.VISIBLE);
        }
        // Subcategories from the intent skip the tree lookup. Otherwise the cached tree is
        // searched, and only when there is no cache is the presenter asked; its answer arrives at
        // showCakes.
        if (subCategories.size() < 1) {
            // Unchecked cast, so the cached object must have the same BaseBean shape that the
            // presenter delivers.
            BaseBean<List<GoodsCakeBean>> baseBean = (BaseBean<List<GoodsCakeBean>>) PreferenceUtils.getInstance().getObject("SP_CLASSIFY");
            if (baseBean != null) {
                locateCategory(baseBean.getData());
            } else {
                presenter.getCategoryTree();
            }
        } else {
            setupTabs();
        }
    }

    protected GoodsListPresenter initPresenter() {
        presenter = new GoodsListPresenter();
        return presenter;
    }


    private void parseIntent() {
        titleName.setText("商品列表");
        Intent intent = getIntent();
        // A data URI takes precedence. Only its category_id query parameter is read and all extras
        // are ignored, so the tabs then come from the tree lookup.
        Uri data = intent.getData();
        if (data != null) {
            String extra = data.getQueryParameter("category_id");
            if (extra != null && !TextUtils.isEmpty(extra)) {
                categoryId = extra;
            }
        } else {
            if (intent.hasExtra("category_id")) {
                categoryId = intent.getStringExtra("category_id");
            }
            if (intent.hasExtra("sub_categories")) {
                // When present, this list must be serializable, and initViews builds the tabs from
                // it directly.
                subCategories = (List<GoodsCakeBean.GoodsTasteBean>) intent.getSerializableExtra("sub_categories");
            }
            if (intent.hasExtra("index")) {
                initialTabPosition = intent.getIntExtra("index", 0);
            }
        }
    }

    @OnClick({R.id.rl_select_city, R.id.ll_search, R.id.title_back})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_select_city:
                intent = new Intent(this, CityTicketActivity.class);
                // The picker gets source_id only for category "5", the same case in which the city
                // selector is shown.
                if (categoryId.equals("5")) {
                    intent.putExtra("source_id", categoryId);
                }
                this.startActivityForResult(intent, REQUEST_CITY_SELECT);
                break;
            case R.id.ll_search:
                intent = new Intent(this, SearchGoodsActivity.class);
                intent.putExtra("category_id", categoryId);
                intent.putExtra("cityName", cityName);
                startActivity(intent);
                break;
            case R.id.title_back:
                // Returns to MainActivity through the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK because it is not an activity, then closes this screen.
                intent = new Intent(MyApplicaiton.getAppContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplicaiton.getAppContext().startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, so a cancelled picker leaves the city untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CITY_SELECT) {
            // The chosen city is read from preferences, not from the result intent, so the picker
            // must store it there before returning RESULT_OK.
            cityName = PreferenceUtils.getInstance().getTicketCity();
            tvCityName.setText(cityName);
            reloadFragments();
        }
    }

    /**
     * Before setupTabs has run there is nothing to reload; the fragments it builds later read the
     * new city. Every fragment gets the new city and its requesting flag reset so it reloads when
     * shown; only the current tab reloads now.
     */
    private void reloadFragments() {
        if (fragments == null) {
            return;
        }
        for (SingleGoodslistFragment goodsFragment : fragments) {
            goodsFragment.requesting = false;
            goodsFragment.location = cityName;
        }
        fragments.get(currentTabIndex).lazyLoad();
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        // Tab 0 covers the whole category: it gets categoryId and an empty sub_category_id.
        tabTitles.add("全部");
        SingleGoodslistFragment fragment = new SingleGoodslistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        bundle.putString("sub_category_id", "");
        bundle.putString("category_name", "全部");
        fragment.setArguments(bundle);
        fragments.add(fragment);
        for (int i = 0; i < subCategories.size(); i++) {
            GoodsCakeBean.GoodsTasteBean taste = subCategories.get(i);
            tabTitles.add(taste.getName());
            SingleGoodslistFragment goodsList = new SingleGoodslistFragment();
            Bundle childBundle = new Bundle();
            // A child tab gets its own id as both category_id and sub_category_id, and the top
            // category as parent_category_id.
            childBundle.putString("sub_category_id", taste.getId());
            childBundle.putString("category_id", taste.getId());
            childBundle.putString("category_name", taste.getName());
            childBundle.putString("parent_category_id", categoryId);
            goodsList.setArguments(childBundle);
            fragments.add(goodsList);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewpager.setAdapter(new GoodsPagerAdapter(getSupportFragmentManager()));
        // Keeps two pages on each side of the current one alive, so their fragments stay attached
        // while nearby tabs are shown.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, with position being the leftmost visible page, so
                // a single swipe calls lazyLoad on that fragment many times.
                fragments.get(position).lazyLoad();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tab titles come from the adapter's getPageTitle, which reads tabTitles.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps currentTabIndex in step with the selected tab, which reloadFragments
                // relies on.
                currentTabIndex = tab.getPosition();
                fragments.get(currentTabIndex).scrolling = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selecting the start tab also moves the pager to it, so initialTabPosition must be below
        // the tab count.
        tabLayout.getTabAt(initialTabPosition).select();
    }

    /**
     * Finds categoryId in the tree. A top-level match opens its "all" tab. A child match switches
     * categoryId to the parent and opens that child's tab, e.g. the third child (j = 2) gives tab
     * 3. If nothing matches, only the "all" tab is built.
     */
    private void locateCategory(List<GoodsCakeBean> list) {
        // Searches only when no subcategories came from the intent. A match sets them, builds the
        // tabs and returns.
        if (subCategories.size() < 1) {
            for (int i = 0; i < list.size(); i++) {
                GoodsCakeBean categoryTree = list.get(i);
                if (categoryTree.getId().equals(categoryId)) {
                    // initialTabPosition is left unchanged here, so it stays at its intent value
                    // or 0.
                    subCategories = categoryTree.getSub_categories();
                    setupTabs();
                    return;
                }
                List<GoodsCakeBean.GoodsTasteBean> children = categoryTree.getSub_categories();
                for (int j = 0; j < children.size(); j++) {
                    if (children.get(j).getId().equals(categoryId)) {
                        categoryId = categoryTree.getId();
                        if (categoryId.equals("5")) {
                            rlSelectCity.setVisibility(View.VISIBLE);
                        }
                        subCategories = categoryTree.getSub_categories();
                        initialTabPosition = j + 1;
                        setupTabs();
                        return;
                    }
                }
            }
        }
        // Reached when no id matched: subCategories is still empty, so setupTabs builds only the
        // first tab for the unchanged categoryId.
        if (subCategories.size() < 1) {
            setupTabs();
        }

    }

    @Override
    public void showCakes(List<GoodsCakeBean> list) {
        // Presenter callback that delivers the fetched category tree.
        locateCategory(list);
    }

    @Override
    public void showError(int what, String desc) {

    }

    @Override
    public void showCanals(List<GoodsCanalBean> list) {

    }

    @Override
    public void showCanalError(int what, String desc) {
        // Of the error callbacks, only this one shows anything to the user; the other callbacks
        // are empty.
        ToastUtils.showShortToast(desc);
    }

    @Override
    public void showGoodsList(List<GoodsListBean> list) {

    }

    @Override
    public void showListError(int what, String desc) {

    }

    /**
     * Pages and titles come from fragments and tabTitles by the same index. getItem hands out the
     * instances built in setupTabs rather than new ones, so the flags that reloadFragments sets
     * reach those instances.
     */
    class GoodsPagerAdapter extends FragmentStatePagerAdapter {
        public GoodsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
