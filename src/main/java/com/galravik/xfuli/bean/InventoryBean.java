/*
 * Describes one stock entry: spec ids, an SKU id, a spec description, a price, a stock count, a
 * buy limit and a list of spec combinations. Apart from the list, every value is a string and is
 * stored without checks.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

public class InventoryBean implements Serializable {

    private String spec_ids;
    private String sku_id;
    private String spec_desc;
    private String goods_price;
    /**
     * stock, buy_limit and goods_price are kept as text, so no range or number format is enforced
     * here; converting them is left to the caller.
     */
    private String stock;
    private String buy_limit;
    /**
     * spec_combines is null until setSpec_combines runs, and the setter keeps the caller's list
     * reference.
     */
    private List<String> spec_combines;

    public String getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(String buy_limit) {
        this.buy_limit = buy_limit;
    }

    public String getSpec_ids() {
        return spec_ids;
    }

    public void setSpec_ids(String spec_ids) {
        this.spec_ids = spec_ids;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getSpec_desc() {
        return spec_desc;
    }

    public void setSpec_desc(String spec_desc) {
        this.spec_desc = spec_desc;
    }

    public List<String> getSpec_combines() {
        return spec_combines;
    }

    public void setSpec_combines(List<String> spec_combines) {
        this.spec_combines = spec_combines;
    }
}
