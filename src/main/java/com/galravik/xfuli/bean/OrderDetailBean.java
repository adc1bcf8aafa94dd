/*
 * Full order as read from JSON, with nested types for each part: goods lines (DetailBean), named
 * groups of card numbers and passwords (CardInfoBean), the delivery address (ExpressInfoBean), the
 * cards used to pay (PayInfoBean), the film ticket (TicketInfoBean) and shipment tracking
 * (TransferInfoBean). Only DetailBean has setters, for its three ticket fields; everything else
 * holds what the server sent. DetailBean implements MultiItemEntity so a multi-type adapter can
 * choose a row layout per line. OrderListBean subclasses DetailBean and TicketInfoBean, so code
 * written against these types also accepts list entries.
 */
package com.galravik.xfuli.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * /order2/detail. status "0" waits for payment, "97" is cancelled, "98" expired.
 */
public class OrderDetailBean implements Serializable {

    private String id;
    /**
     * Text, not a number: "0".equals(getStatus()) treats a missing status as no match, whereas
     * calling equals on getStatus() would throw.
     */
    private String status;
    private String create_at;
    private String pay_at;
    /**
     * order_price, pay_price and postage are money as text; parse them before arithmetic, because
     * adding "10" and "5" as strings gives "105", not 15.
     */
    private String order_price;
    private String pay_price;
    private String postage;
    private String source_id;
    /**
     * card_info, detail and pay_info are lists that stay null when their keys are missing, and
     * express_info, ticket_info and transfer_info are single objects that are null when absent, so
     * check each one before use.
     */
    private List<CardInfoBean> card_info;
    private List<DetailBean> detail;
    private ExpressInfoBean express_info;
    private List<PayInfoBean> pay_info;
    private TicketInfoBean ticket_info;
    private TransferInfoBean transfer_info;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getPay_at() {
        return pay_at;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getPostage() {
        return postage;
    }

    public String getSource_id() {
        return source_id;
    }

    public List<CardInfoBean> getCard_info() {
        return card_info;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public ExpressInfoBean getExpress_info() {
        return express_info;
    }

    public List<PayInfoBean> getPay_info() {
        return pay_info;
    }

    public TicketInfoBean getTicket_info() {
        return ticket_info;
    }

    public TransferInfoBean getTransfer_info() {
        return transfer_info;
    }

    /**
     * goods_type: 0 normal, 1 card, 2 cake, 3 show, 4 ticket. cinema_name, seat_info and show_no are
     * copied from the order's ticket_info.
     */
    public static class DetailBean implements MultiItemEntity, Serializable {

        /**
         * goods_price and number are text like the order's prices and need parsing before
         * arithmetic.
         */
        private String goods_name;
        private String goods_price;
        private String goods_type;
        private String list_pic;
        private String number;
        private String specifications_desc;
        private String start_date;
        private String end_date;
        private String venue_name;
        /**
         * These three mirror the TicketInfoBean fields of the same names; once set, a row can show
         * them from the line alone.
         */
        private String cinema_name;
        private String seat_info;
        private String show_no;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getList_pic() {
            return list_pic;
        }

        public String getNumber() {
            return number;
        }

        public String getSpecifications_desc() {
            return specifications_desc;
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

        public String getCinema_name() {
            return cinema_name;
        }

        public void setCinema_name(String cinema_name) {
            this.cinema_name = cinema_name;
        }

        public String getSeat_info() {
            return seat_info;
        }

        public void setSeat_info(String seat_info) {
            this.seat_info = seat_info;
        }

        public String getShow_no() {
            return show_no;
        }

        public void setShow_no(String show_no) {
            this.show_no = show_no;
        }

        // Shows ("3") and tickets ("4") use the ticket row (1), everything else the goods row (0)
        @Override
        public int getItemType() {
            // A null goods_type gives 0 because "3".equals(null) is false; for example "1" maps to
            // 0 and "4" maps to 1.
            return "3".equals(goods_type) || "4".equals(goods_type) ? 1 : 0;
        }
    }

    /**
     * Named group of card codes; every nested type here is Serializable, so the whole order can be
     * serialized, while a field of a non-serializable type would make that fail.
     */
    public static class CardInfoBean implements Serializable {

        private String name;
        private List<SubCardInfoBean> sub_card_info;

        public String getName() {
            return name;
        }

        public List<SubCardInfoBean> getSub_card_info() {
            return sub_card_info;
        }

        /**
         * One card number with its password, both text.
         */
        public static class SubCardInfoBean implements Serializable {

            private String card_number;
            private String card_password;

            public String getCard_number() {
                return card_number;
            }

            public String getCard_password() {
                return card_password;
            }
        }
    }

    /**
     * Delivery details of the order: area names rather than the ids AddressBean keeps, the
     * contact, and delivery_date and delivery_time as text.
     */
    public static class ExpressInfoBean implements Serializable {

        private String user_id;
        private String address;
        private String province_name;
        private String city_name;
        private String district_name;
        private String contact_name;
        private String contact_mobile;
        private String delivery_date;
        private String delivery_time;

        public String getUser_id() {
            return user_id;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public String getDelivery_time() {
            return delivery_time;
        }
    }

    /**
     * One card used to pay the order: its name, number and password as text.
     */
    public static class PayInfoBean implements Serializable {

        private String cardname;
        private String card_number;
        private String card_password;

        public String getCardname() {
            return cardname;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getCard_password() {
            return card_password;
        }
    }

    /**
     * ticket_info is the pickup code.
     */
    public static class TicketInfoBean implements Serializable {

        private String show_no;
        private String cinema_name;
        private String seat_info;
        private String ticket_info;

        public String getShow_no() {
            return show_no;
        }

        public String getCinema_name() {
            return cinema_name;
        }

        public String getSeat_info() {
            return seat_info;
        }

        public String getTicket_info() {
            return ticket_info;
        }
    }

    /**
     * Shipment: carrier name, tracking number and the LogisticsBean entries in the order the JSON
     * lists them; information is null when that key is missing.
     */
    public static class TransferInfoBean implements Serializable {

        private String company_name;
        private String number;
        private List<LogisticsBean> information;

        public String getCompany_name() {
            return company_name;
        }

        public String getNumber() {
            return number;
        }

        public List<LogisticsBean> getInformation() {
            return information;
        }
    }
}
