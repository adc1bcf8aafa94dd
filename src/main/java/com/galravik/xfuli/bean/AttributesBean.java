/*
 * Read-only spec value: id and name come only from JSON mapping, because the class has no setters
 * and no extra constructor.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * One selectable value of a spec group. id is numeric text.
 */
public class AttributesBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
