/*
 * One delivery day: date and text describe the day, and times lists its slot labels.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A delivery day with its time slots, from /order2/shippingTime.
 */
public class CakeDateBean implements Serializable {

    private String date;
    private String text;
    /**
     * Left null when the JSON has no times key, so check it before indexing or iterating.
     */
    private List<String> times;

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public List<String> getTimes() {
        return times;
    }
}
