/*
 * One area entry with id and name, either filled by JSON mapping through the no-argument
 * constructor or built directly with the two-argument one.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * One area (province, city or district) of /system/address.
 */
public class ChooseAddressBean implements Serializable {

    private String id;
    private String name;

    public ChooseAddressBean() {
    }

    public ChooseAddressBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
