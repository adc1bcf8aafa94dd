/*
 * One goods in a list result, read-only: id, source, name, price text, picture, and venue with
 * start and end time for dated items.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * One goods of /goods/list. source_id "5" is a ticket source.
 */
public class GoodsListBean implements Serializable {

    private String id;
    /**
     * Compared as text: "5".equals(getSource_id()) is false for a missing source, while
     * getSource_id().equals("5") would throw.
     */
    private String source_id;
    private String goods_name;
    private String goods_price;
    private String list_pic;
    private String venue_name;
    /**
     * Keys here are start_time and end_time, while GoodsDetailBean and TicketListBean use
     * start_date and end_date, so the classes cannot swap JSON.
     */
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public String getSource_id() {
        return source_id;
    }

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

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
