/*
 * Shows only the list picture of each order detail entry in item_order_list_child rows; no text is
 * bound.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.OrderDetailBean;
import com.galravik.xfuli.utils.ImageLoader;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<OrderDetailBean.DetailBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DetailBean item) {
        convertLogistics(helper, item);
    }

    public LogisticsAdapter( @Nullable List data) {
        super(R.layout.item_order_list_child, data);
    }

    protected void convertLogistics(BaseViewHolder helper, OrderDetailBean.DetailBean item) {
        ImageView imageView = helper.getView(R.id.iv_goods_image);
        // Uses the base adapter's mContext, since this class stores no context; default_image_bg
        // is passed along with the picture url.
        ImageLoader.loadImage(mContext,item.getList_pic(), R.drawable.default_image_bg,imageView,15);
    }

}
