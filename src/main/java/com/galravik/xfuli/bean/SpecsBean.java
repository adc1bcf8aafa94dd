/*
 * A named spec group; attributes lists its AttributesBean values in JSON order and is null when
 * the key is missing.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A spec group and its values.
 */
public class SpecsBean implements Serializable {

    private String group_name;
    private List<AttributesBean> attributes;

    public String getGroup_name() {
        return group_name;
    }

    public List<AttributesBean> getAttributes() {
        return attributes;
    }
}
