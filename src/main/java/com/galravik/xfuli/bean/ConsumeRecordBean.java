/*
 * One spending record: pay_point and pay_time, both raw text from JSON with getters only.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class ConsumeRecordBean implements Serializable {

    private String pay_point;
    private String pay_time;

    public String getPay_point() {
        return pay_point;
    }

    public String getPay_time() {
        return pay_time;
    }
}
