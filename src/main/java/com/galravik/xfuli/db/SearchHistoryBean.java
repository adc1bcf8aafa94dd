/*
 * Entity holding one search-history string; DaoSession registers SearchHistoryBeanDao for it
 * alongside the two city tables.
 */
package com.galravik.xfuli.db;

public class SearchHistoryBean {

    private String text;

    public SearchHistoryBean(String text) {
        this.text = text;
    }

    public SearchHistoryBean() {
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
