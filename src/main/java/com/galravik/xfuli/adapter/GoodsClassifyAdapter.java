/*
 * Binds each flavor entry of a cake category into a grid cell that shows its picture and name, and
 * sets the cell's margins by its column. convert only passes the row to convertTaste, so a
 * subclass can reuse or override the binding.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.ViewUtils;

import java.util.List;

public class GoodsClassifyAdapter extends BaseQuickAdapter<GoodsCakeBean.GoodsTasteBean, BaseViewHolder> {

    public GoodsClassifyAdapter(@Nullable List<GoodsCakeBean.GoodsTasteBean> data) {
        super(R.layout.item_classify_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCakeBean.GoodsTasteBean goodsTasteBean) {
        convertTaste(helper, goodsTasteBean);
    }

    /**
     * Uses the holder's layout position rather than an index into the data, so the column test
     * follows where the row is drawn.
     */
    protected void convertTaste(BaseViewHolder helper, GoodsCakeBean.GoodsTasteBean goodsTasteBean) {
        final int position = helper.getLayoutPosition();
        // 设置分类图片
        ImageView iv_classify_image = helper.getView(R.id.iv_classify_image);
        // With no picture URL the load is skipped and the default image shows.
        if (goodsTasteBean.getList_pic() != null) {
            ImageLoader.loadImage(iv_classify_image.getContext(), goodsTasteBean.getList_pic(), R.drawable.default_image_bg, iv_classify_image);
        } else {
            iv_classify_image.setImageResource(R.drawable.default_image_bg);
        }
        // 分类标题
        helper.setText(R.id.iv_classify_title, goodsTasteBean.getName());
        // 根据所在列调整item的边距
        LinearLayout ll_classify = helper.getView(R.id.ll_classify);
        // Treats the grid as three cells per row: positions 0, 3 and 6 are first-column cells,
        // while position 4 gives 4 % 3 = 1 and takes the other branch.
        boolean isFirstColumn = position % 3 == 0;
        if (isFirstColumn) {
            // Both branches set all four margins, so a recycled cell never keeps spacing from its
            // old column. The 2dp value moves from the third argument to the first.
            ViewUtils.setMargins(ll_classify, 0, DensityUtils.dp2px(ll_classify.getContext(), 4.0F), DensityUtils.dp2px(ll_classify.getContext(), 2.0F), 0);
        } else {
            ViewUtils.setMargins(ll_classify, DensityUtils.dp2px(ll_classify.getContext(), 2.0F), DensityUtils.dp2px(ll_classify.getContext(), 4.0F), 0, 0);
        }
    }

}
