/*
 * Holds a city's id, source_city_code and city_short_name as strings, each read and written
 * through plain accessors.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class TicketCityBean implements Serializable {

    private String id;
    /**
     * All three fields are null until their setters run. Nothing here checks, trims or links the
     * code and the short name.
     */
    private String source_city_code;
    private String city_short_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource_city_code() {
        return source_city_code;
    }

    public void setSource_city_code(String source_city_code) {
        this.source_city_code = source_city_code;
    }

    public String getCity_short_name() {
        return city_short_name;
    }

    public void setCity_short_name(String city_short_name) {
        this.city_short_name = city_short_name;
    }
}
