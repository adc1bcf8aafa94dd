/*
 * Binds ticket listing rows showing the picture, title, venue, price and a date range built from
 * the ticket's start and end dates. convert only passes each row to convertTicket.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.TicketListBean;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * <p>Description: 票务列表</p>
 *
 */

public class GoodsTicketAdapter extends BaseQuickAdapter<TicketListBean, BaseViewHolder> {


    public GoodsTicketAdapter(@Nullable List<TicketListBean> data) {
        super(R.layout.item_goods_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketListBean ticketListBean) {
        convertTicket(helper, ticketListBean);
    }

    protected void convertTicket(BaseViewHolder helper, TicketListBean ticketListBean) {

        ImageView iv = helper.getView(R.id.iv);
        ImageLoader.loadImage(iv.getContext(), ticketListBean.getList_pic(), R.drawable.default_image_bg,iv);

        // All four texts are set on every bind, so a recycled row never keeps text from another
        // ticket.
        helper.setText(R.id.tv_title, ticketListBean.getGoods_name())
                .setText(R.id.tv_location, ticketListBean.getVenue_name())
                .setText(R.id.tv_price, PriceUtils.formatPrice(ticketListBean.getGoods_price())+"")
                .setText(R.id.tv_date, formatDateRange(ticketListBean.getStart_date(), ticketListBean.getEnd_date()));

    }
    /**
     * Reads both dates as yyyy-MM-dd and shows the start with its year and the end without, in the
     * form yyyy.MM.dd-MM.dd. A ParseException on either date is printed, and the method then
     * returns null, which becomes the date text.
     */
    public String formatDateRange(String startDate, String endDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat outputFormat2 = new SimpleDateFormat("MM.dd");
        String result = null;
        try {
            Date start = inputFormat.parse(startDate);
            Date end = inputFormat.parse(endDate);
            // The end date drops its year even when it falls in a later year than the start.
            result = outputFormat.format(start) + "-" + outputFormat2.format(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }



}
