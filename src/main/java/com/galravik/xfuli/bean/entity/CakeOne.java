/*
 * First-level row of the expandable category list. It keeps only a name and reports TYPE_PARENT as
 * its item type and 0 as its level to the adapter. Its TasteTwo children are held through
 * AbstractExpandableItem, which the adapter uses to expand and collapse them.
 */
package com.galravik.xfuli.bean.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galravik.xfuli.adapter.GoodsSlideTwoAdapter;

import java.io.Serializable;

/**
 * Expandable first level of the category list (a GoodsCakeBean); its sub items are TasteTwo.
 */
public class CakeOne extends AbstractExpandableItem<TasteTwo> implements MultiItemEntity, Serializable {

    private String name;

    /**
     * Only the name is stored; the row carries no category id, which its TasteTwo children hold
     * instead.
     */
    public CakeOne(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return GoodsSlideTwoAdapter.TYPE_PARENT;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
