/*
 * Read-only bound card filled from JSON: number, name, balance text, expiry and three shop links,
 * none of which can be changed in code.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * A bound benefit card. valid_date is "yyyy-MM-dd HH:mm:ss"; the *_url fields are the card's shop links.
 */
public class CardBean implements Serializable {

    private String cardno;
    private String cardname;
    private String balance;
    /**
     * The pattern is fixed width with the largest unit first, so comparing two such strings gives
     * the same order as comparing the times, e.g. "2020-01-09 ..." sorts before "2020-01-10 ...".
     */
    private String valid_date;
    private String goods_url;
    private String movies_url;
    private String shows_url;

    public String getCardno() {
        return cardno;
    }

    public String getCardname() {
        return cardname;
    }

    public String getBalance() {
        return balance;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public String getMovies_url() {
        return movies_url;
    }

    public String getShows_url() {
        return shows_url;
    }
}
