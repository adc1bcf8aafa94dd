/*
 * Groups cart lines by source: source_name heads the group, goods holds its CartGoodsBean lines,
 * and is_checked is a group-wide flag.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cart goods of one source (shop). is_checked is local selection state.
 */
public class CartBean implements Serializable {

    private String source_name;
    /**
     * Nothing in this class ties this flag to the lines' own is_checked values, so code that
     * toggles one side must update the other.
     */
    private boolean is_checked;
    private List<CartGoodsBean> goods;

    public String getSource_name() {
        return source_name;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public List<CartGoodsBean> getGoods() {
        return goods;
    }
}
