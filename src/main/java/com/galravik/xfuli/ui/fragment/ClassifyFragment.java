/*
 * Shows a category screen with a vertical tab list beside a vertical pager that holds one
 * SingleClassifyFragment per category. On startup a category tree cached in preferences is bound
 * at once; if there is none, a loading state is shown and the presenter is asked for the tree,
 * which comes back through showCakes or showError. bindCategories fills categoryNames and
 * singleFragments index by index, so tab i and page i describe the same category, and only then
 * calls setupTabs, whose adapters read both lists. The error state offers a refresh that asks the
 * presenter again.
 */
package com.galravik.xfuli.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.youngkaaa.yviewpager.YViewPager;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.GoodsListPresenter;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.bean.GoodsListBean;
import com.galravik.xfuli.ui.activity.SearchGoodsActivity;
import com.galravik.xfuli.ui.activity.contract.GoodsListView;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.view.StateLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class ClassifyFragment extends BaseFragment implements GoodsListView {
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.vertical_tab)
    VerticalTabLayout verticalTab;
    @BindView(R.id.verticalviewpager)
    YViewPager verticalviewpager;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;

    /**
     * Replaced as a whole by bindCategories, which keeps the list it is given.
     */
    private List<GoodsCakeBean> categories = new ArrayList<>();
    private List<String> categoryNames = new ArrayList<>();
    /**
     * Stays null until bindCategories runs; the pager adapter reads it, so the adapter is only
     * attached after this is set.
     */
    private List<SingleClassifyFragment> singleFragments;

    private GoodsListPresenter presenter;
    // Tabs above this window Y (status bar + 44dp title bar) are scrolled back into view
    private int scrollThreshold = 100;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_classify, container, false);
    }

    @Override
    public BasePresenter createPresenter() {
        return createGoodsListPresenter();
    }

    /**
     * Keeps the presenter in a field as well as returning it, because initData and the refresh
     * listener call getCategoryTree on it directly.
     */
    public GoodsListPresenter createGoodsListPresenter() {
        presenter = new GoodsListPresenter();
        return presenter;
    }

    @Override
    protected void initData() {
        // Replaces the default of 100 px with a measured value before any page can be selected.
        scrollThreshold = DensityUtils.getStatusBarHeight(context) + DensityUtils.dp2px(context, 44);
        // A cached tree skips the request and the loading state, and binds straight away; the
        // cached data is cast unchecked to a list of GoodsCakeBean.
        BaseBean cachedTree = (BaseBean) PreferenceUtils.getInstance().getObject("SP_CLASSIFY");
        if (cachedTree != null)
            bindCategories((List<GoodsCakeBean>) cachedTree.getData());
        else {
            // Loading stays visible until the presenter calls back with showCakes or showError.
            stateLayout.showLoading();
            presenter.getCategoryTree();
        }

        // Registered on both paths, so a refresh after an error always reaches the presenter.
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                presenter.getCategoryTree();
            }
        });
    }

    private void setupTabs() {
        QTabView tabView0 = new QTabView(getActivity());
        verticalTab.addTab(tabView0);
        // Pages are held by this fragment's child FragmentManager, so they go with this fragment.
        verticalviewpager.setAdapter(new ClassifyPagerAdapter(getChildFragmentManager()));
        // Keeps the selected tab visible when the pager moves on its own, for example after a
        // swipe.
        verticalviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getLocationInWindow gives the tab's position on screen, while getY gives its
                // position inside the tab layout, which is what scrollTo needs.
                TabView tab = verticalTab.getTabAt(position);
                int location[] = new int[2];
                tab.getLocationInWindow(location);
                final int y = location[1];
                int half = DensityUtils.dp2px(context, 13);
                // Aims to scroll so the tab sits 13dp below the top edge of the tab list; if 13dp
                // is 39 px and the tab's Y is 400, the list scrolls to 361.
                int targetY = (int) tab.getY() - half;
                // Only tabs hidden above the threshold are scrolled back; tabs below it are left
                // as they are.
                if (y < scrollThreshold) {
                    verticalTab.scrollTo(0, targetY);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links tab clicks and page changes, so selecting either one moves the other.
        verticalTab.setupWithViewPager(verticalviewpager);
        verticalTab.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tabView, int position) {
            }

            @Override
            public void onTabReselected(TabView tabView, int position) {
            }
        });
        // Titles are read by position from categoryNames, so the tab count always matches the
        // names bound so far.
        verticalTab.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return categoryNames.size();
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                // The first colour is used for the selected tab and the second for the others,
                // with 16 as the text size.
                return new ITabView.TabTitle.Builder()
                        .setContent(categoryNames.get(position))
                        .setTextColor(ContextCompat.getColor(context, R.color.text_red_ca373d),
                                ContextCompat.getColor(context, R.color.color_black_333333))
                        .setTextSize(16)
                        .build();
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }
        });
    }

    /**
     * Reached through the debounced listener that the generated binding sets on the search row.
     */
    @OnClick({R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(context, SearchGoodsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * For each category, adds its name to categoryNames and builds a page whose arguments carry
     * its id, name, head picture, action and subcategories.
     */
    private void bindCategories(List<GoodsCakeBean> categories) {
        this.categories = categories;
        this.singleFragments = new ArrayList<>();
        for (int i = 0; i < this.categories.size(); i++) {

            GoodsCakeBean goodsCakeBean = this.categories.get(i);
            categoryNames.add(goodsCakeBean.getName());

            SingleClassifyFragment singleClassifyFragment = new SingleClassifyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("category_id", goodsCakeBean.getId());
            bundle.putString("category_name", goodsCakeBean.getName());
            bundle.putString("category_pic", goodsCakeBean.getHead_pic());
            bundle.putString("skip_action", goodsCakeBean.getAction());
            // The subcategory list must be Serializable at runtime, or this cast throws.
            bundle.putSerializable("sub_categories", (Serializable) goodsCakeBean.getSub_categories());

            singleClassifyFragment.setArguments(bundle);
            this.singleFragments.add(singleClassifyFragment);
        }

        // Must run after the loop, because both tab and pager adapters read the lists it fills.
        setupTabs();
    }

    @Override
    public void showError(int code, String error) {
        // The error view offers the refresh click registered in initData.
        stateLayout.showErrorHint(error);
    }

    /**
     * This screen only uses the category tree, so list and canal errors are ignored.
     */
    @Override
    public void showListError(int code, String error) {

    }

    @Override
    public void showCanalError(int code, String error) {

    }

    @Override
    public void showCakes(List<GoodsCakeBean> goodsCakeBeanList) {
        // Switches from the loading or error view before the pages are built.
        stateLayout.showContent();
        bindCategories(goodsCakeBeanList);
    }

    @Override
    public void showCanals(List<GoodsCanalBean> goodsCanalBeanList) {

    }

    @Override
    public void showGoodsList(List<GoodsListBean> goodsListBeanList) {

    }

    /**
     * Returns pages from the prebuilt list rather than creating them; FragmentPagerAdapter calls
     * getItem only the first time a position is needed and keeps that fragment in the manager.
     */
    class ClassifyPagerAdapter extends FragmentPagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return singleFragments.get(position);
        }

        @Override
        public int getCount() {
            return singleFragments.size();
        }
    }
}
