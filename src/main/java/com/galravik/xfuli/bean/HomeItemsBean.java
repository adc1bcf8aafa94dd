/*
 * One item with picture, link, title and price text, all read-only and filled by JSON mapping;
 * price stays text, so it has to be parsed before any arithmetic.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class HomeItemsBean implements Serializable {

    private String image;
    private String url;
    private String title;
    private String price;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
