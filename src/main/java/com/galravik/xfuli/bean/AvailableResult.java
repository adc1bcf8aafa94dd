/*
 * Holds two lists of card beans, one for the allowed group and one for the not-allowed group, with
 * getters and setters for each and a toString that prints both lists.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

public class AvailableResult implements Serializable {
    private List<AvailableCardsBean> allow;
    private List<AvailableCardsBean> noallow;

    public List<AvailableCardsBean> getAllow() {
        return allow;
    }

    public void setAllow(List<AvailableCardsBean> allow) {
        this.allow = allow;
    }

    public List<AvailableCardsBean> getNoallow() {
        return noallow;
    }

    public void setNoallow(List<AvailableCardsBean> noallow) {
        this.noallow = noallow;
    }

    @Override
    public String toString() {
        // String concatenation prints a list that was never set as "null" rather than throwing.
        return "AvailableResult{" +
                "allow=" + allow +
                ", noallow=" + noallow +
                '}';
    }
}
