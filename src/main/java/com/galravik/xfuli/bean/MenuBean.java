/*
 * One chooser tab: the name changes through setName as areas are picked, while id, the level, is
 * fixed at construction because it has no setter.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * One tab of the area chooser: the chosen name and the level (0 province, 1 city, 2 district).
 */
public class MenuBean implements Serializable {

    private String name;
    private int id;

    public MenuBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }
}
