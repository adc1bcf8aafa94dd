/*
 * Pairs a list of string identifiers under can_delivery_spu with a fee held as a string.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

public class ExpressFee1Bean implements Serializable {
    private List<String> can_delivery_spu;
    private String expFee;

    public List<String> getCan_delivery_spu() {
        return can_delivery_spu;
    }

    public void setCan_delivery_spu(List<String> can_delivery_spu) {
        this.can_delivery_spu = can_delivery_spu;
    }

    /**
     * The getter and setter use the name expressFeel, but both read and write the expFee field.
     */
    public String getExpressFeel() {
        return expFee;
    }

    public void setExpressFeel(String expressFeel) {
        this.expFee = expressFeel;
    }
}
