/*
 * Read-only city entry: id, short name, English name and letter code, all text filled by JSON
 * mapping and passable in Extras.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * A city of /system/cityList; same fields as the DBCityListBean row it is stored as.
 */
public class CityBean implements Serializable {

    private String id;
    private String short_name;
    private String name_en;
    private String letter_code;

    public String getId() {
        return id;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getLetter_code() {
        return letter_code;
    }
}
