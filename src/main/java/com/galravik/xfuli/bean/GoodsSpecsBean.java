/*
 * Read-only result that pairs specs, the SpecsBean groups, with inventory, the InventoryBean
 * entries; either list is null when its key is missing.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /goods/specs: the spec groups and the stock of each spec combination.
 */
public class GoodsSpecsBean implements Serializable {

    private List<SpecsBean> specs;
    private List<InventoryBean> inventory;

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public List<InventoryBean> getInventory() {
        return inventory;
    }
}
