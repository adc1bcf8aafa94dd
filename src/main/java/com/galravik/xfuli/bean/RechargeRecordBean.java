/*
 * One recharge record: recharge_point and recharge_time, raw text from JSON with getters only.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class RechargeRecordBean implements Serializable {

    private String recharge_point;
    private String recharge_time;

    public String getRecharge_point() {
        return recharge_point;
    }

    public String getRecharge_time() {
        return recharge_time;
    }
}
