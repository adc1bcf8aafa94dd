/*
 * One order in a list result. Only status has a setter, so a list entry can be updated in place
 * while every other field comes from JSON. The nested DetailBean and TicketInfoBean extend
 * OrderDetailBean's types, so code that takes those types also takes list lines and tickets.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order of /order2/list.
 */
public class OrderListBean implements Serializable {

    private String id;
    private String status;
    private String pay_price;
    private String postage;
    private String detail_template;
    /**
     * The key is third_source_id here, whereas OrderDetailBean uses source_id, so the two answers
     * fill different fields.
     */
    private String third_source_id;
    /**
     * start_date, end_date and venue_name sit on the order here, whereas OrderDetailBean keeps
     * them on each DetailBean line.
     */
    private String start_date;
    private String end_date;
    private String venue_name;
    /**
     * Elements are OrderListBean.DetailBean, which inherits getItemType, so "3" and "4" map to row
     * type 1 here as well.
     */
    private List<DetailBean> detail;
    private TicketInfoBean ticket_info;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getPostage() {
        return postage;
    }

    public String getDetail_template() {
        return detail_template;
    }

    public String getThird_source_id() {
        return third_source_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public TicketInfoBean getTicket_info() {
        return ticket_info;
    }

    /**
     * A goods line of the order: the same fields as the order detail's.
     */
    public static class DetailBean extends OrderDetailBean.DetailBean {
    }

    /**
     * The film ticket of the order: the detail's fields and the show time.
     */
    public static class TicketInfoBean extends OrderDetailBean.TicketInfoBean {

        /**
         * Only the list's ticket has show_time; OrderDetailBean.TicketInfoBean has no such field,
         * so a detail answer never fills it.
         */
        private String show_time;

        public String getShow_time() {
            return show_time;
        }
    }
}
