/*
 * Mutable record of one sku or partial selection: price text, stock count and buy limit, which
 * SkuKeys sums in place when merging partial selections.
 */
package com.galravik.xfuli.sku;

/**
 * 商品属性库存详情
 */
public class SkuStock {
    // 商品库存
    private int stock;
    // 商品价格
    private String price;
    // 商品的限购数量
    private int buyLimit;

    /**
     * Arguments come in price, stock, limit order, unlike the field order above.
     */
    public SkuStock(String price, int stock, int buy_limit) {
        this.price = price;
        this.stock = stock;
        this.buyLimit = buy_limit;
    }

    /**
     * 商品的限购数量
     */
    public int getBuyLimit() {
        return buyLimit;
    }

    /**
     * 设置商品的限购数量
     */
    public void setBuyLimit(int buy_limit) {
        this.buyLimit = buy_limit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
