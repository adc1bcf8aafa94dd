/*
 * Second-level row of the category list: a sub category's id and name, reported to the adapter as
 * TYPE_CHILD. It is not expandable and has no children, so it is always a leaf. Its id stays text
 * and must be parsed wherever a number is needed.
 */
package com.galravik.xfuli.bean.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galravik.xfuli.adapter.GoodsSlideTwoAdapter;

import java.io.Serializable;

/**
 * Second level of the category list (a GoodsCakeBean.GoodsTasteBean). id is numeric text.
 */
public class TasteTwo implements MultiItemEntity, Serializable {

    private String id;
    private String name;

    public TasteTwo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return GoodsSlideTwoAdapter.TYPE_CHILD;
    }
}
