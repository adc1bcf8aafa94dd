/*
 * Binds HomeItemsBean entries into two-column grid cells. The width is derived from half the
 * screen and the height is set from that width, the image is loaded with a default placeholder,
 * and root taps go to the quick adapter's child-click listener.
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

public class YanxuanItemAdapter extends BaseQuickAdapter {

    private Context context;

    public YanxuanItemAdapter(int layoutResId, @Nullable List<HomeItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * A non-HomeItemsBean item makes this cast throw ClassCastException.
     */
    @Override protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindItem(baseViewHolder, (HomeItemsBean) item);
    }

    protected void bindItem(BaseViewHolder holder, HomeItemsBean item) {
        RelativeLayout rl_yanxuan_root = holder.getView(R.id.rl_yanxuan_root);
        // 根布局宽/高=1.8
        int itemWidth = (DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dp2px(context, 12.0F));
        // Example: on a 1080 px screen where dp2px(12) returns 36, 540 - 36 = 504 px wide and 504
        // / 1.8 = 280 px tall; any fraction is truncated.
        int itemHeight = (int) (itemWidth / 1.8);

        // Requires rl_yanxuan_root to be the item's root view inside a GridLayoutManager-managed
        // RecyclerView.
        GridLayoutManager.LayoutParams layoutParams =
            (GridLayoutManager.LayoutParams) rl_yanxuan_root.getLayoutParams();
        layoutParams.height = itemHeight;
        rl_yanxuan_root.setLayoutParams(layoutParams);

        ImageView iv_icon = holder.getView(R.id.iv_yanxuan);
        ImageLoader.loadImage(context, item.getImage(), R.drawable.default_image_bg, iv_icon);
        holder.addOnClickListener(R.id.rl_yanxuan_root);
    }
}
