/*
 * Draws home-page special items in a grid. Each row is sized from the screen width so its image
 * keeps a 2.5 to 1 width-to-height ratio, with room above or below for a title. Then the image and
 * title are loaded and taps on the row root are registered.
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

public class SpecialItemAdapter extends BaseQuickAdapter<HomeItemsBean, BaseViewHolder> {
    private Context context;
    private HomeDetailBean homeDetail;

    public SpecialItemAdapter(int layoutResId, @Nullable List<HomeItemsBean> data, Context context, HomeDetailBean homeDetail) {
        super(layoutResId, data);
        this.context = context;
        this.homeDetail = homeDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemsBean item) {
        bindItem(helper, item);
    }

    /**
     * Sizes are recomputed on every bind. Example: with a padding of 54 px, a title height of 75
     * px and a 1080 px screen, the image is 1026 px wide and (int)(1026 / 2.5) = 410 px tall, so
     * the row is 485 px. The root's layout params must be GridLayoutManager.LayoutParams and the
     * image's RelativeLayout.LayoutParams, or the casts throw ClassCastException.
     */
    protected void bindItem(BaseViewHolder helper, HomeItemsBean item) {
        RelativeLayout rl_special_root = helper.getView(R.id.rl_special_root);

        int padding = DensityUtils.dp2px(context, 18);
        int titleHeight = DensityUtils.dp2px(context, 25.0F);
        int screenWidth = DensityUtils.getScreenWidth(context);
        int imageWidth = screenWidth - padding;
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) rl_special_root.getLayoutParams();
        params.height = titleHeight + (int) (imageWidth / 2.5);
        rl_special_root.setLayoutParams(params);

        ImageView iv_special = helper.getView(R.id.iv_special);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_special.getLayoutParams();
        layoutParams.height = (int) (imageWidth / 2.5);
        iv_special.setLayoutParams(layoutParams);
        ImageLoader.loadImage(context, item.getImage(), iv_special);
        helper.setText(R.id.tv_special_title, item.getTitle());
        helper.addOnClickListener(R.id.rl_special_root);
    }
}
