/*
 * Read-only pair of picture and target link, filled only by JSON mapping because it has no
 * setters.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * Banner picture and the link it opens.
 */
public class Banner implements Serializable {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
