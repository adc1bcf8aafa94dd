/*
 * One cart line: the goods and spec variant it refers to, the count, the source and two flags set
 * in code. Nested GoodsBean and GoodsDetailBean carry display data for the goods and for the
 * chosen spec. Every nested type is Serializable too, so a whole line can go into Extras; a nested
 * field of a non-serializable type would make writing it fail. Most fields have setters, so a line
 * can be built or edited in code as well as by JSON mapping.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * One cart line. number is the count as text; can_distribution and is_checked are set locally.
 */
public class CartGoodsBean implements Serializable {

    /**
     * goods_detail_id selects the spec variant and goods_id the goods; both are text ids with
     * setters, so a line can be put together in code.
     */
    private String goods_detail_id;
    private String goods_id;
    /**
     * Holds the count as text; parse it before doing arithmetic, and note that Integer.parseInt
     * throws on null or non-numeric text.
     */
    private String number;
    private String source_id;
    /**
     * Both booleans are false on a new or freshly parsed object, so a line counts as unchecked and
     * not deliverable until code sets them.
     */
    private boolean can_distribution;
    private boolean is_checked;
    private GoodsBean goods;
    private GoodsDetailBean goods_detail;

    public String getGoods_detail_id() {
        return goods_detail_id;
    }

    public void setGoods_detail_id(String goods_detail_id) {
        this.goods_detail_id = goods_detail_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public boolean isCan_distribution() {
        return can_distribution;
    }

    public void setCan_distribution(boolean can_distribution) {
        this.can_distribution = can_distribution;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public GoodsDetailBean getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(GoodsDetailBean goods_detail) {
        this.goods_detail = goods_detail;
    }

    /**
     * Display data of the goods: name and list picture have setters, while goods_type has only a
     * getter and comes from JSON.
     */
    public static class GoodsBean implements Serializable {

        private String goods_name;
        private String list_pic;
        private String goods_type;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getList_pic() {
            return list_pic;
        }

        public void setList_pic(String list_pic) {
            this.list_pic = list_pic;
        }

        public String getGoods_type() {
            return goods_type;
        }
    }

    /**
     * show_price is an integer string; on_sale is "1" while the goods can be bought.
     */
    public static class GoodsDetailBean implements Serializable {

        private String specifications_desc;
        private String show_price;
        /**
         * stock and max_buy_limit are text, like number; compare them as parsed integers, since as
         * strings "10" sorts before "9".
         */
        private String stock;
        private String max_buy_limit;
        /**
         * on_sale, stock and max_buy_limit have no setters, so they always hold the values the
         * server sent.
         */
        private String on_sale;

        public String getSpecifications_desc() {
            return specifications_desc;
        }

        public void setSpecifications_desc(String specifications_desc) {
            this.specifications_desc = specifications_desc;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public String getStock() {
            return stock;
        }

        public String getMax_buy_limit() {
            return max_buy_limit;
        }

        public String getOn_sale() {
            return on_sale;
        }
    }
}
