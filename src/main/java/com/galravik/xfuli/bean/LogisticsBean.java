/*
 * Read-only tracking line: the message text and the time as the text datetime_formatted, shown
 * without further parsing.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * One tracking entry of an order's transfer_info.information.
 */
public class LogisticsBean implements Serializable {

    private String content;
    private String datetime_formatted;

    public String getContent() {
        return content;
    }

    public String getDatetime_formatted() {
        return datetime_formatted;
    }
}
