/*
 * Binds goods rows in either a one-column or a two-column layout, chosen at construction and
 * switchable later through setSingleColumn. For each row, convertGoods loads the picture and sets
 * the title and price. It shows venue and date only for one source id, and in two-column mode it
 * mirrors margins between left and right cells. The singleColumn flag is shared by the
 * constructor, setSingleColumn and the margin step, and it must agree with the layout in use.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.GoodsListBean;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.utils.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 商品列表
 *
 */

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    private boolean singleColumn = true;

    public GoodsListAdapter(@Nullable List<GoodsListBean> data, boolean singleColumn) {
        // The layout resource is fixed here from the flag, and setSingleColumn is the only other
        // place that changes it.
        super(singleColumn ? R.layout.item_goods_one : R.layout.item_goods_two, data);
        this.singleColumn = singleColumn;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean goodsListBean) {
        convertGoods(helper, goodsListBean);

    }

    protected void convertGoods(BaseViewHolder helper, GoodsListBean goodsListBean) {
        final int position = helper.getLayoutPosition();

        String source_id = goodsListBean.getSource_id();

        TextView tv_location = helper.getView(R.id.tv_location);
        TextView tv_date = helper.getView(R.id.tv_date);

        ImageView iv_image = helper.getView(R.id.iv);
        // Only source_id "5" shows the venue and date. They are hidden first, so a recycled row
        // of another id shows neither.
        tv_location.setVisibility(View.GONE);
        tv_date.setVisibility(View.GONE);
        // A null source_id skips venue and date entirely, so both stay hidden from the step above.
        if (source_id != null) {
            if (source_id.equals("5")){
                tv_location.setVisibility(View.VISIBLE);
                tv_date.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_location, goodsListBean.getVenue_name())
                        .setText(R.id.tv_date,formatDateRange(goodsListBean.getStart_time(), goodsListBean.getEnd_time()));
            }
        }
        // 设置商品图片
        ImageLoader.loadImage(iv_image.getContext(), goodsListBean.getList_pic(), R.drawable.default_image_bg, iv_image);

        // Appending an empty string turns whatever formatPrice returns into the text set on the
        // price view.
        helper.setText(R.id.tv_title, goodsListBean.getGoods_name())
                .setText(R.id.tv_price, PriceUtils.formatPrice(goodsListBean.getGoods_price())+"");
        // 根据左右两列调整item的边距
        if (!singleColumn) {
            LinearLayout ll_two = helper.getView(R.id.ll_two);
            // Even positions are left cells: position 6 gives 0 and takes the first branch, and
            // position 7 gives 1 and takes the second. The 10dp second argument stays, while the
            // 5dp value moves from the third argument to the first.
            boolean isFirstColumn = position % 2 == 0;
            if (isFirstColumn) {
                ViewUtils.setMargins(ll_two, 0, DensityUtils.dp2px(ll_two.getContext(), 10.0F), DensityUtils.dp2px(ll_two.getContext(), 5.0F), 0);
            } else {
                ViewUtils.setMargins(ll_two, DensityUtils.dp2px(ll_two.getContext(), 5.0F), DensityUtils.dp2px(ll_two.getContext(), 10.0F), 0, 0);
            }
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd and joins them as yyyy.MM.dd-MM.dd, which drops the year
     * from the end date. If either string throws ParseException, the stack trace is printed and
     * null is returned.
     */
    public String formatDateRange(String startDate, String endDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat outputFormat2 = new SimpleDateFormat("MM.dd");
        String result = null;
        try {
            Date start = inputFormat.parse(startDate);
            Date end = inputFormat.parse(endDate);
            result = outputFormat.format(start) + "-" + outputFormat2.format(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 是否改成单列的样子
     *
     * @param single
     */
    public void setSingleColumn(boolean single) {
        singleColumn = single;
        // mLayoutResId is the layout the base adapter inflates rows from. Switching it together
        // with singleColumn keeps the layout and the margin logic in step, and
        // notifyDataSetChanged asks for every row to be bound again.
        mLayoutResId = singleColumn ? R.layout.item_goods_one : R.layout.item_goods_two;
        notifyDataSetChanged();
    }

}
