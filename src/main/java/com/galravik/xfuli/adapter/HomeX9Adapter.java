/*
 * Fills the cells of a three-column image grid: each cell gets a height derived from the screen
 * width, its image is loaded into iv_x9, and its root is registered as a child-click target.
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

public class HomeX9Adapter extends BaseQuickAdapter<HomeItemsBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, HomeItemsBean item) {
        convertX9(helper, item);
    }

    public HomeX9Adapter(int layoutResId, @Nullable List<HomeItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void convertX9(BaseViewHolder helper, HomeItemsBean item) {
        RelativeLayout layout = helper.getView(R.id.rl_x9_root);

        // 104dp of width is held back before splitting by 3. At 3px per dp on a 1080px screen:
        // perWidth=(1080-312)/3=256, perHeight=(256+108)*1.1=400.4, truncated to 400.
        int difWidth = DensityUtils.dp2px(context,104.0F);
        int screenWidth = DensityUtils.getScreenWidth(context);
        int perWidth = (screenWidth - difWidth) / 3;//每个的宽度
        int perHeight = (int) ((perWidth + DensityUtils.dp2px(context, 36.0F)) * (1.1));

        //设置高度
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
        // As in the slide adapter, this cast needs GridLayoutManager params.
        params.height = perHeight;
        layout.setLayoutParams(params);

        ImageView imageView = helper.getView(R.id.iv_x9);
        ImageLoader.loadImage(context,item.getImage(),R.drawable.default_image_bg,imageView);

        helper.addOnClickListener(R.id.rl_x9_root);

    }
}
