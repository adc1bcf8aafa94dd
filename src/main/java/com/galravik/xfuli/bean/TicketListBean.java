/*
 * One ticket item: name, price text, picture, venue, and start and end dates, all read-only from
 * JSON. Its date keys are start_date and end_date, as in GoodsDetailBean and not start_time and
 * end_time as in GoodsListBean.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class TicketListBean implements Serializable {

    private String goods_name;
    private String goods_price;
    private String list_pic;
    private String venue_name;
    private String start_date;
    private String end_date;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getList_pic() {
        return list_pic;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
