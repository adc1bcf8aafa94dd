/*
 * Binds HomeItemsBean entries into grid cells four across. Each cell's height is derived from the
 * screen width, its image is loaded with a default placeholder, and taps on its root go to the
 * quick adapter's child-click listener.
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

public class TicketItemAdapter extends BaseQuickAdapter {

    private Context context;

    public TicketItemAdapter(int layoutResId, @Nullable List<HomeItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Every item must be a HomeItemsBean, or this cast throws ClassCastException.
     */
    @Override protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindItem(baseViewHolder, (HomeItemsBean) item);
    }

    protected void bindItem(BaseViewHolder holder, HomeItemsBean item) {
        RelativeLayout rl_cake_root = holder.getView(R.id.rl_cake_root);
        // four columns per row, height is 1.5 times the width
        int itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 35.0F)) / 4;

        // Example: on a 1080 px screen where dp2px(35) returns 105, (1080 - 105) / 4 = 243 px
        // wide, and 1.5 × 243 = 364.5 truncates to 364 px tall.
        int itemHeight = (int) (1.5 * itemWidth);

        // Holds only while rl_cake_root is the item's root view in a RecyclerView laid out by a
        // GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams =
            (GridLayoutManager.LayoutParams) rl_cake_root.getLayoutParams();
        layoutParams.height = itemHeight;
        rl_cake_root.setLayoutParams(layoutParams);

        ImageView iv_icon = holder.getView(R.id.iv_cake);
        ImageLoader.loadImage(context, item.getImage(), R.drawable.default_image_bg, iv_icon);
        holder.addOnClickListener(R.id.rl_cake_root);
    }
}
