/*
 * Binds home-page category tiles. Each tile is sized from the screen width, the column count and a
 * height percentage held in the shared HomeDetailBean. It then loads the tile's icon and registers
 * the tile root for child-click events. The caller supplies the row layout.
 */
package com.galravik.xfuli.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.HomeDetailBean;
import com.galravik.xfuli.bean.HomeItemsBean;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.ImageLoader;

import java.util.List;

/**
 * 首页的各个分类
 *
 */

public class HomeCategoryItemAdapter extends BaseQuickAdapter<HomeItemsBean, BaseViewHolder> {
    private Context context;
    private HomeDetailBean homeDetail;

    public HomeCategoryItemAdapter(int layoutResId, @Nullable List<HomeItemsBean> data,
                                   Context context, HomeDetailBean homeDetail) {
        super(layoutResId, data);
        this.context = context;
        this.homeDetail = homeDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemsBean homeItemsBean) {
        convertItem(helper, homeItemsBean);
    }

    protected void convertItem(BaseViewHolder helper, HomeItemsBean homeItemsBean) {
        // cols and h_percent are parsed from strings on every bind, so a non-numeric value throws
        // NumberFormatException.
        RelativeLayout rl_category_root = helper.getView(R.id.rl_category_root);
        // 每行几列
        int cols = Integer.parseInt(homeDetail.getCols());
        // 比例
        int h_percent = Integer.parseInt(homeDetail.getH_percent());
        // 宽度
        int w = DensityUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 13) + DensityUtils.dp2px(context, 5*cols));
        // Example: a 1080px screen at density 3 with cols 4 leaves 1080 - (39 + 60) = 981px, so
        // each tile is 981 / 4 = 245px wide after integer division. With h_percent 80, the height
        // is 245 * 80 / 100 = 196px.
        int w_item = w / cols;
        // 高度
        int h_item = w_item * h_percent / 100;
        // The cast requires the RecyclerView to use a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rl_category_root.getLayoutParams();
        layoutParams.height = h_item;
        layoutParams.width = w_item;
        rl_category_root.setLayoutParams(layoutParams);

        // 分类图标
        ImageView iv_category = helper.getView(R.id.iv_category);
        ImageLoader.loadImage(context,homeItemsBean.getImage(), iv_category);

        // 添加item的点击事件
        helper.addOnClickListener(R.id.rl_category_root);
    }
}
