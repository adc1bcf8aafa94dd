/*
 * A goods channel entry: numeric id, display name and type text, read-only.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * A goods source (channel) of /source/list. type "2" is a special source.
 */
public class GoodsCanalBean implements Serializable {

    /**
     * Unlike most ids here this is an int, so a missing key leaves it at 0 rather than null.
     */
    private int id;
    private String name;
    private String type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
