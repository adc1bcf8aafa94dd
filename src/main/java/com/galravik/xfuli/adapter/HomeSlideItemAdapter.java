/*
 * Lays out and fills each cell of a product slide grid, sizing cells from the screen width and
 * from a column count and height percentage read from the detail bean. convert passes every item
 * to convertSlide. convertSlide sets the cell and image heights, the title and price text, starts
 * the image load and registers the root as a child-click target. The context and detail bean are
 * fixed at construction and shared by every cell.
 */
package com.galravik.xfuli.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

public class HomeSlideItemAdapter extends BaseQuickAdapter<HomeItemsBean, BaseViewHolder> {
    private Context context;
    private HomeDetailBean detailBean;

    @Override
    protected void convert(BaseViewHolder helper, HomeItemsBean item) {
        convertSlide(helper, item);
    }

    public HomeSlideItemAdapter(int layoutResId, @Nullable List<HomeItemsBean> data, Context context, HomeDetailBean detailBean) {
        super(layoutResId, data);
        this.context = context;
        this.detailBean = detailBean;
    }

    protected void convertSlide(BaseViewHolder helper, HomeItemsBean item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_slide_root);
        // Both values are strings parsed on every bind; a non-numeric value throws
        // NumberFormatException, and a cols of 0 divides by zero below.
        int cols = Integer.parseInt(detailBean.getCols());
        int h_percent = Integer.parseInt(detailBean.getH_percent());
        // Width not given to cells is 13dp plus 5dp per column. At 3px per dp on a 1080px screen,
        // with cols 2 and h_percent 80: 39+30=69, perWidth=(1080-69)/2=505, image 404, cell
        // 404+108=512.
        int difWidth = DensityUtils.dp2px(context, 13)+ DensityUtils.dp2px(context,5 * cols);
        int screenWidth = DensityUtils.getScreenWidth(context);
        int perWidth = (screenWidth - difWidth) / cols;//每个的宽度
        int perImageHeight = perWidth * h_percent / 100;
        int perHeight = perImageHeight + DensityUtils.dp2px(context, 36);

        //设置高度
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) relativeLayout.getLayoutParams();
        // The cast requires the list to use a GridLayoutManager; other layout managers give params
        // this cast rejects.
        params.height = perHeight;
        relativeLayout.setLayoutParams(params);

        helper.setText(R.id.tv_slide_name, item.getTitle());

        // A null or empty price leaves tv_slide_price empty, with no suffix added.
        helper.setText(R.id.tv_slide_price, "");
        if (item.getPrice() != null) {
            if (!TextUtils.isEmpty(item.getPrice()))
                helper.setText(R.id.tv_slide_price, item.getPrice() + "点起");
        }

        ImageView imageView = helper.getView(R.id.iv_slide);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = perImageHeight;
        imageView.setLayoutParams(layoutParams);

        ImageLoader.loadImage(context, item.getImage(),imageView);
        helper.addOnClickListener(R.id.rl_slide_root);
    }
}
