/*
 * Builds each slide banner page from a HomeDetailBean. The page's RecyclerView becomes a grid
 * whose span count comes from the bean's cols string, and it is filled by a HomeSlideItemAdapter
 * that sends child clicks to the HomeFragment. Spacing comes from a single decoration held by this
 * adapter and reused on every page.
 */
package com.galravik.xfuli.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.allure.lbanners.LMBanners;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.HomeDetailBean;
import com.galravik.xfuli.ui.fragment.HomeFragment;
import com.galravik.xfuli.utils.DensityUtils;

import java.util.List;

public class HomeSlideBannerAdapter implements com.allure.lbanners.adapter.LBaseAdapter<HomeDetailBean> {

    private HomeFragment fragment;
    private List items;
    private HomeSlideSpacingDecoration itemDecoration;

    public HomeSlideBannerAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(
        LMBanners banners, Context context, int position, HomeDetailBean homeDetailBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_slide_fragment, null);

        // Both strings must hold whole numbers, or parseInt throws NumberFormatException. cols
        // must also be at least 1 to serve as the GridLayoutManager span count.
        int rows = Integer.parseInt(homeDetailBean.getRows());
        int cols = Integer.parseInt(homeDetailBean.getCols());

        items = homeDetailBean.getItems();

        RecyclerView recyclerView =
            view.findViewById(R.id.recycler_view_slide);

        // Needs recycler_view_slide to sit directly inside a RelativeLayout, or the cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dp2px(context, 4);
        recyclerView.setLayoutParams(layoutParams);

        HomeSlideItemAdapter adapter = new HomeSlideItemAdapter(
            R.layout.item_home_slide, items, context, homeDetailBean);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, cols);

        adapter.setOnItemChildClickListener(fragment);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Because it is built only on the first call, the spacing values and the stored cols and
        // rows come from that first page alone.
        if (itemDecoration == null) {
            itemDecoration = new HomeSlideSpacingDecoration(
                DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5), cols, rows);
        }

        // Clearing the shared decoration before adding it ensures this RecyclerView holds it once.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }

        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }

    public class HomeSlideSpacingDecoration extends RecyclerView.ItemDecoration {
        private int left;
        private int bottom;
        private int spanCount;
        private int rows;

        public HomeSlideSpacingDecoration(int left, int bottom, int spanCount, int rows) {
            this.left = left;
            this.bottom = bottom;
            this.spanCount = spanCount;
            this.rows = rows;
        }

        /**
         * Applies a fixed left and bottom inset to every cell, whatever its row or column.
         */
        @Override public void getItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = left;
            outRect.bottom = bottom;
        }
    }
}
