/*
 * Holds the state one spec dialog shares between its group adapters, its selectors and
 * SkuSpecAdapter: the tag adapters in bind order, the values currently selected, the expanded sku
 * map and the dialog.
 */
package com.galravik.xfuli.sku;

import android.support.design.widget.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品属性会话
 */
public class SkuSession {
    /**
     * Index order follows the order in which groups were bound; SkuSelector walks it to rebuild
     * the selection.
     */
    List<SpecTagAdapter> specTagAdapters = new ArrayList<>();
    /**
     * Cleared and refilled in place by SkuSelector, so anyone holding this list sees each change.
     */
    List<SkuTable.SpecGroup.SpecValue> selectedValues = new ArrayList<>();

    public List<SpecTagAdapter> getSpecTagAdapters() {
        return specTagAdapters;
    }

    public void setSpecTagAdapters(List<SpecTagAdapter> specTagAdapters) {
        this.specTagAdapters = specTagAdapters;
    }

    Map<String, SkuStock> skuMap;

    public Map<String, SkuStock> getSkuMap() {
        return skuMap;
    }

    public void setSkuMap(Map<String, SkuStock> skuMap) {
        this.skuMap = skuMap;
    }

    public BottomSheetDialog getDialog() {
        return dialog;
    }

    public void setDialog(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    BottomSheetDialog dialog;

    public List<SkuTable.SpecGroup.SpecValue> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(List<SkuTable.SpecGroup.SpecValue> selectedValues) {
        this.selectedValues = selectedValues;
    }

    /**
     * Leaves selectedValues and the dialog untouched; getSkuMap returns null until setSkuMap is
     * called again.
     */
    public void reset() {
        specTagAdapters.clear();
        skuMap = null;
    }
}
