/*
 * Binds the goods lines of an order confirmation: image, name, specification, display price in
 * points and quantity, plus a notice on lines that cannot be delivered.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.CartGoodsBean;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;

import java.util.List;

/**
 * 确认订单的商品列表适配器
 */

public class ConfirnOrderGoosdsAdapter extends BaseQuickAdapter {

    public ConfirnOrderGoosdsAdapter(@Nullable List data) {
        super(R.layout.item_confirn_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoods(helper, (CartGoodsBean) item);
    }

    protected void bindGoods(final BaseViewHolder helper, final CartGoodsBean item) {
        ImageView ivGoodsImage = helper.getView(R.id.iv_goods_image);
        View vSoldOutBg = helper.getView(R.id.v_sold_out_bg);
        TextView vSoldOutText = helper.getView(R.id.v_sold_out_text);
        // Reads both getGoods() and getGoods_detail() from the cart line, so each must be non-null
        // or binding throws NullPointerException; the trailing 15 is passed through to
        // ImageLoader.
        ImageLoader.loadImage(mContext, item.getGoods().getList_pic(), R.drawable.default_image_bg, ivGoodsImage, 15);
        helper.setText(R.id.tv_goods_name, item.getGoods().getGoods_name())
                .setText(R.id.tv_goods_size, item.getGoods_detail().getSpecifications_desc())
                .setText(R.id.tv_goods_price, PriceUtils.formatPrice(item.getGoods_detail().getShow_price()) + "点")
                .setText(R.id.tv_buy_count, "x" + item.getNumber());
        // Recycled rows need the visibility set both ways, or a delivery notice from an earlier
        // line would stay visible; the sold-out background view is fetched but left unchanged.
        if (item.isCan_distribution()) {
            vSoldOutText.setVisibility(View.GONE);
        } else {
            vSoldOutText.setVisibility(View.VISIBLE);
            vSoldOutText.setText("不支持配送");
        }
    }

}
