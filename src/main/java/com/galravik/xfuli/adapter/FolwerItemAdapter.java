/*
 * Binds flower grid cells whose column count and height ratio come from the HomeDetailBean given
 * at construction. Each bind sizes the cell's width and height, loads its image and registers a
 * click on the cell root.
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
 * 鲜花条目adapter
 */

public class FolwerItemAdapter extends BaseQuickAdapter {

    private Context context;
    private HomeDetailBean detail;

    public FolwerItemAdapter(int layoutResId, @Nullable List<HomeItemsBean> data, Context context, HomeDetailBean detail) {
        super(layoutResId, data);
        this.context = context;
        this.detail = detail;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFlower(helper, (HomeItemsBean) item);
    }

    protected void bindFlower(final BaseViewHolder helper, final HomeItemsBean item) {
        RelativeLayout flowerRoot = helper.getView(R.id.rl_flower_root);

        // Both values are strings parsed on every bind. Non-numeric text throws
        // NumberFormatException, and a cols of 0 makes the division below throw
        // ArithmeticException.
        int cols = Integer.parseInt(detail.getCols());
        int hpercent = Integer.parseInt(detail.getH_percent());

        // Subtracts 13dp plus 5dp per column, then splits the rest evenly. E.g. at 1080px, density
        // 3, cols 2 and h_percent 80: space 39 + 30 = 69, width (1080 − 69) / 2 = 505, height 505
        // × 80 / 100 = 404, all with integer division.
        int widthSpace = DensityUtils.dp2px(context, 13) + DensityUtils.dp2px(context, 5*cols);
        int singleWidth = (DensityUtils.getScreenWidth(context)-widthSpace)/cols;
        int singHeightP = singleWidth*hpercent/100;

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) flowerRoot.getLayoutParams();
        layoutParams.height = singHeightP;
        layoutParams.width = singleWidth;
        flowerRoot.setLayoutParams(layoutParams);

        ImageView flowerIv = helper.getView(R.id.iv_flower);
        ImageLoader.loadImage(context, item.getImage(), flowerIv);
        helper.addOnClickListener(R.id.rl_flower_root);
    }

}
