/*
 * Describes one module of a list. It implements MultiItemEntity so that an adapter can pick a view
 * type from getItemType, which turns module_type into a HomeListAdapter type constant. The layout
 * values h_percent, rows and cols are kept as strings, and the module's entries are held in items.
 */
package com.galravik.xfuli.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galravik.xfuli.adapter.HomeListAdapter;

import java.io.Serializable;
import java.util.List;

public class HomeDetailBean implements MultiItemEntity, Serializable {
    private String h_percent;
    private String title;
    private String module_type;
    private String model;
    /**
     * rows and cols are strings, so a caller that needs them as numbers must parse them; nothing
     * here checks that they hold digits.
     */
    private String rows;
    private String cols;

    // Maps module_type "1".."5" to item types 1..5; anything else is 99
    @Override
    public int getItemType() {
        // module_type must be set before this is called, because equals is invoked on the field
        // and a null module_type throws NullPointerException. Matching is exact, so " 1" or "01"
        // falls through to TYPE_DEFAULT.
        return module_type.equals("1") ? HomeListAdapter.TYPE_FLOWER :
                module_type.equals("2") ? HomeListAdapter.TYPE_CATEGORY :
                        module_type.equals("3") ? HomeListAdapter.TYPE_SLIDE :
                                module_type.equals("4") ? HomeListAdapter.TYPE_ALIEN :
                                        module_type.equals("5") ? HomeListAdapter.TYPE_SPECIAL : HomeListAdapter.TYPE_DEFAULT;
    }

    public String getH_percent() {
        return h_percent;
    }

    public void setH_percent(String h_percent) {
        this.h_percent = h_percent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getCols() {
        return cols;
    }

    public void setCols(String cols) {
        this.cols = cols;
    }

    /**
     * items stays null until setItems runs; getItems returns the same list reference that was set.
     */
    private List<HomeItemsBean> items;

    public List<HomeItemsBean> getItems() {
        return items;
    }

    public void setItems(List<HomeItemsBean> items) {
        this.items = items;
    }


}
