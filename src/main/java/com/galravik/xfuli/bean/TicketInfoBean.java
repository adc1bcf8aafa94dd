/*
 * Records one ticket order: the order number, prices, a status, a mobile number, film and cinema
 * names, the show number and time, seat details, points, the payment mode and timestamps. Only
 * status and pay_mode are ints. Every other value, including prices, counts and times, is stored
 * as a string with no parsing or checks, so callers must convert them where they need numbers or
 * dates.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class TicketInfoBean implements Serializable {

    private String order_no;
    private String ticketprice;
    /**
     * status and pay_mode default to 0 if never set, and callers cannot tell that apart from an
     * explicit 0.
     */
    private int status;
    private String mobile;
    private String filmname;
    private String filmUrl;
    private String cinemaname;
    private String show_no;
    private String showtime;
    private String seatinfo;
    /**
     * seatcount is stored apart from seatinfo, and nothing here keeps the count consistent with
     * the seat text.
     */
    private String seatcount;
    /**
     * No method computes or checks totalprice. For example, a ticketprice of "30" with seatcount
     * "2" does not force totalprice to "60"; it holds whatever the setter received.
     */
    private String totalprice;
    /**
     * paypoint and activepoint are independent strings; nothing here relates them to each other or
     * to the prices.
     */
    private String paypoint;
    private String activepoint;
    private int pay_mode;
    /**
     * paytime and createtime keep the raw string they were given, so their format depends entirely
     * on the caller.
     */
    private String paytime;
    private String createtime;

    public String getTicketprice() {
        return ticketprice;
    }

    public void setTicketprice(String ticketprice) {
        this.ticketprice = ticketprice;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFilmname() {
        return filmname;
    }

    public void setFilmname(String filmname) {
        this.filmname = filmname;
    }

    public String getFilmUrl() {
        return filmUrl;
    }

    public void setFilmUrl(String filmUrl) {
        this.filmUrl = filmUrl;
    }

    public String getCinemaname() {
        return cinemaname;
    }

    public void setCinemaname(String cinemaname) {
        this.cinemaname = cinemaname;
    }

    public String getShow_no() {
        return show_no;
    }

    public void setShow_no(String show_no) {
        this.show_no = show_no;
    }

    public String getShowtime() {
        return showtime;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public String getSeatinfo() {
        return seatinfo;
    }

    public void setSeatinfo(String seatinfo) {
        this.seatinfo = seatinfo;
    }

    public String getSeatcount() {
        return seatcount;
    }

    public void setSeatcount(String seatcount) {
        this.seatcount = seatcount;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getPaypoint() {
        return paypoint;
    }

    public void setPaypoint(String paypoint) {
        this.paypoint = paypoint;
    }

    public String getActivepoint() {
        return activepoint;
    }

    public void setActivepoint(String activepoint) {
        this.activepoint = activepoint;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
