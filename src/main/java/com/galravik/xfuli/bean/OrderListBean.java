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
    private String third_source_id;
    private String start_date;
    private String end_date;
    private String venue_name;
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

    public static class DetailBean implements Serializable {

        private String goods_name;
        private String goods_price;
        private String number;
        private String goods_type;
        private String list_pic;
        private String specifications_desc;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getNumber() {
            return number;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getList_pic() {
            return list_pic;
        }

        public String getSpecifications_desc() {
            return specifications_desc;
        }
    }

    public static class TicketInfoBean implements Serializable {

        private String show_time;
        private String cinema_name;
        private String seat_info;

        public String getShow_time() {
            return show_time;
        }

        public String getCinema_name() {
            return cinema_name;
        }

        public String getSeat_info() {
            return seat_info;
        }
    }
}
