/*
 * Shows the goods images of a multi-line order as a strip inside one order-list row. The position
 * given at construction is the outer row's. A tap on any image passes that position, not the
 * image's own, to the listener set through setOnChildClickListener, so the host learns which order
 * was tapped.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.OrderListBean;
import com.galravik.xfuli.utils.ImageLoader;

import java.util.List;

public class OrderListGoosdsAdapter extends BaseQuickAdapter<OrderListBean.DetailBean, BaseViewHolder> {
    /**
     * Outer list position, fixed when the strip is built for a row.
     */
    private int parentPosition;
    private OnChildClickListener listener;

    public OrderListGoosdsAdapter(@Nullable List<OrderListBean.DetailBean> data, int position) {
        super(R.layout.item_order_list_child, data);
        this.parentPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DetailBean item) {

        bindDetail(helper,item);
    }

    protected void bindDetail(BaseViewHolder helper, OrderListBean.DetailBean item) {
        ImageView iv_goods_image = helper.getView(R.id.iv_goods_image);
        ImageLoader.loadImage(mContext,item.getList_pic(),R.drawable.default_image_bg,iv_goods_image,15);
        // The listener is read at click time, so setOnChildClickListener must have been called
        // before the first tap, or onClick throws NullPointerException.
        iv_goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChildClick(parentPosition);
            }
        });
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener){
        this.listener=childClickListener;
    }

    public interface OnChildClickListener{
        void onChildClick(int position);
    }
}
