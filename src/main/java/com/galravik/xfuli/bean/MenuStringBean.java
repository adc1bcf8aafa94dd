/*
 * A read-only pair of id and name text, filled by JSON mapping.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class MenuStringBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
