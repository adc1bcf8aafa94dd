/*
 * Node of the two-level category tree: the top category carries id, name, head picture and action
 * text, and sub_categories lists its GoodsTasteBean children. CakeOne and TasteTwo wrap these two
 * levels as rows of the expandable list.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A top category of /category/tree with its sub categories.
 */
public class GoodsCakeBean implements Serializable {

    private String id;
    private String name;
    private String head_pic;
    private String action;
    private List<GoodsTasteBean> sub_categories;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getAction() {
        return action;
    }

    /**
     * Null when the JSON has no sub_categories key, so check it before iterating.
     */
    public List<GoodsTasteBean> getSub_categories() {
        return sub_categories;
    }

    /**
     * Read-only sub category: id, name and list picture, all text.
     */
    public static class GoodsTasteBean implements Serializable {

        private String id;
        private String name;
        private String list_pic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getList_pic() {
            return list_pic;
        }
    }
}
