/*
 * Read-only description of one goods: names, HTML detail, type, picture, sale state, source, event
 * dates and venue, price range and detail pictures. It has no setters, so every value is what the
 * server sent. It shares its simple name with CartGoodsBean.GoodsDetailBean, so imports must pick
 * the right one.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /goods/info. goods_type is "1".."4"; goods_detail is HTML; on_sale is "1" while on sale.
 */
public class GoodsDetailBean implements Serializable {

    private String id;
    private String goods_name;
    private String goods_desc;
    private String goods_detail;
    private String goods_type;
    private String list_pic;
    private String on_sale;
    private String source_id;
    private String start_date;
    private String end_date;
    private String venue_name;
    private String detail_template;
    /**
     * Prices are text; parse them before comparing, since as strings "100" sorts before "99".
     */
    private String goods_min_price;
    private String goods_max_price;
    /**
     * Null when the key is missing; otherwise the picture addresses in the order the JSON lists
     * them.
     */
    private List<String> detail_pic;

    public String getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getList_pic() {
        return list_pic;
    }

    public String getOn_sale() {
        return on_sale;
    }

    public String getSource_id() {
        return source_id;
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

    public String getDetail_template() {
        return detail_template;
    }

    public String getGoods_min_price() {
        return goods_min_price;
    }

    public String getGoods_max_price() {
        return goods_max_price;
    }

    public List<String> getDetail_pic() {
        return detail_pic;
    }
}
