/*
 * Binds cake grid cells, sizing each cell from the screen width so three fit across, loading the
 * item image with a default placeholder and registering a click on the cell root.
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
import com.galravik.xfuli.bean.HomeItemsBean;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.ImageLoader;

import java.util.List;

/**
 * 蛋糕条目adapter
 */

public class CakeItemAdapter extends BaseQuickAdapter {

    private Context context;

    public CakeItemAdapter(int layoutResId, @Nullable List<HomeItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (HomeItemsBean) item);
    }

    protected void bindItem(final BaseViewHolder helper, final HomeItemsBean item) {
        RelativeLayout cakeRoot = helper.getView(R.id.rl_cake_root);

        // Three columns share the screen width minus 30dp; e.g. a 1080px screen at density 3 gives
        // (1080 − 90) / 3 = 330px, and the height is 330 / 1.2 = 275px.
        int singleWidth = (DensityUtils.getScreenWidth(context)-DensityUtils.dp2px(context,30.0F))/3;
        int singHeightP = (int) (singleWidth/1.2);
        // The cast requires the list to use a GridLayoutManager; only the height is overridden,
        // the width is left as laid out.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) cakeRoot.getLayoutParams();
        layoutParams.height = singHeightP;
        cakeRoot.setLayoutParams(layoutParams);

        ImageView cakeIv = helper.getView(R.id.iv_cake);
        ImageLoader.loadImage(context, item.getImage(), R.drawable.default_image_bg, cakeIv);
        helper.addOnClickListener(R.id.rl_cake_root);
    }

}
