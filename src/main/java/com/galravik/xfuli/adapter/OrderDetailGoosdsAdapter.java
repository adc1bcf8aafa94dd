/*
 * Lays out the goods lines of one order's detail view in two row styles. The item type each
 * DetailBean reports picks one of the layouts registered in the constructor. bindDetail then
 * switches on the holder's view type to fill either a plain goods row or a ticket row, and the
 * ticket row splits again on goods type into a film or a show ticket. Prices get the 点 suffix
 * after PriceUtils.formatPrice, and counts get an "x" prefix.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.OrderDetailBean;
import com.galravik.xfuli.utils.DateUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;

import java.util.List;

public class OrderDetailGoosdsAdapter extends BaseMultiItemQuickAdapter<OrderDetailBean.DetailBean, BaseViewHolder> {
    /**
     * Both codes are constant variables, which lets them serve as case labels in bindDetail; an
     * item reports one of them as its type to get a layout.
     */
    private final int commonType = 0;
    private final int ticketType = 1;

    public OrderDetailGoosdsAdapter(@Nullable List<OrderDetailBean.DetailBean> data) {
        super(data);
        // Each type code maps to one layout; an item reporting any other type has no layout
        // registered here.
        addItemType(commonType, R.layout.item_commont_order_detail);
        addItemType(ticketType, R.layout.item_ticket_order_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DetailBean item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder holder, OrderDetailBean.DetailBean detailBean) {
        // The holder's view type is the item type registered above, so each case only touches
        // views of its own layout; any other value matches no case and binds nothing.
        switch (holder.getItemViewType()) {
            case commonType:
                ImageView goods_image = holder.getView(R.id.iv_detial_image);
                ImageLoader.loadImage(mContext, detailBean.getList_pic(), R.drawable.default_image_bg, goods_image, 15);
                holder.setText(R.id.tv_goods_name, detailBean.getGoods_name())
                        .setText(R.id.tv_goods_size, detailBean.getSpecifications_desc())
                        .setText(R.id.tv_goods_price, PriceUtils.formatPrice(detailBean.getGoods_price()) + "点")
                        .setText(R.id.tv_goods_count, "x" + detailBean.getNumber());
                break;
            case ticketType:
                ImageView iv_film_image = holder.getView(R.id.iv_film_image);
                // Film and show tickets share this layout and image; they differ only in their
                // texts and in whether the seat line is shown.
                ImageLoader.loadImage(mContext, detailBean.getList_pic(), R.drawable.default_image_bg, iv_film_image, 15);
                // Goods type "4" is shown as a film ticket with cinema and seat. Any other ticket
                // type gets a date range and venue, and the seat line is hidden until a film binds.
                if (TextUtils.equals(detailBean.getGoods_type(), "4")) {
                    //电影票
                    holder.getView(R.id.tv_film_seat_number).setVisibility(View.VISIBLE);
                    // For films the time line holds the show number and the cinema line the cinema
                    // name.
                    holder.setText(R.id.tv_film_name, detailBean.getGoods_name())
                            .setText(R.id.tv_film_time, detailBean.getShow_no())
                            .setText(R.id.tv_film_count, "x" + detailBean.getNumber())
                            .setText(R.id.tv_film_cinema, detailBean.getCinema_name())
                            .setText(R.id.tv_film_seat_number, detailBean.getSeat_info())
                            .setText(R.id.tv_film_price, PriceUtils.formatPrice(detailBean.getGoods_price()) + "点");
                } else {
                    //展演票
                    holder.getView(R.id.tv_film_seat_number).setVisibility(View.GONE);
                    // Show tickets put a date range in the time line: the start date in the dot
                    // format, a dash, then the end date as month and day. The cinema line shows
                    // the venue name instead.
                    holder.setText(R.id.tv_film_name, detailBean.getGoods_name())
                            .setText(R.id.tv_film_time, DateUtils.formatDate(detailBean.getStart_date(), DateUtils.dateDotFormat) + "-"
                                    + DateUtils.formatDate(detailBean.getEnd_date(), DateUtils.monthDayFormat))
                            .setText(R.id.tv_film_count, "x" + detailBean.getNumber())
                            .setText(R.id.tv_film_cinema, detailBean.getVenue_name())
                            .setText(R.id.tv_film_price, PriceUtils.formatPrice(detailBean.getGoods_price()) + "点");
                }
                break;
        }
    }
}
