/*
 * Holds the raw product data for the spec dialog: a map from spec id keys, as given by the
 * inventory, to their SkuStock, and the ordered spec groups with their selectable values.
 * SpecValue carries the status that SpecTagAdapter draws and SkuSelector rewrites. Its order field
 * ties each value to its group.
 */
package com.galravik.xfuli.sku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品属性详情数据
 */
public class SkuTable {
    /**
     * 属性明细内容 src_key -> SkuStock
     */
    private Map<String, SkuStock> skuMap = new HashMap<>();

    /**
     * 属性组信息
     */
    private List<SpecGroup> specGroups = new ArrayList<>();

    public Map<String, SkuStock> getSkuMap() {
        return skuMap;
    }

    public void setSkuMap(Map<String, SkuStock> skuMap) {
        this.skuMap = skuMap;
    }

    public List<SpecGroup> getSpecGroups() {
        return specGroups;
    }

    public void setSpecGroups(List<SpecGroup> specGroups) {
        this.specGroups = specGroups;
    }

    /**
     * Sets both fields to null instead of emptying them, so getSkuMap and getSpecGroups return
     * null afterwards until they are set again.
     */
    public void clear() {
        skuMap = null;
        specGroups = null;
    }

    /**
     * 属性组数据
     */
    public static class SpecGroup {
        /**
         * 组下标
         */
        private int index;

        /**
         * 组内的所有选项
         */
        private List<SpecValue> values = new ArrayList<>();

        /**
         * 当前组名
         */
        private String name;

        /**
         * 组下标
         */
        public int getIndex() {
            return index;
        }

        /**
         * 设置组下标
         */
        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * 获取当前组名
         */
        public String getName() {
            return name;
        }

        /**
         * 设置当前组名
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * 获取组内的所有选项
         */
        public List<SpecValue> getValues() {
            // Returns the live list; SpecTagAdapter wraps this same list.
            return values;
        }

        /**
         * 设置组内的所有选项
         */
        public void setValues(List<SpecValue> values) {
            this.values = values;
        }

        public static class SpecValue {
            public static final int STATUS_ENABLE = 0x00;
            public static final int STATUS_UNABLE = 0x01;
            public static final int STATUS_DISABLE = 0x02;

            /**
             * 选中状态（STATUS_ENABLE：未选中可选，STATUS_UNABLE：已选中，STATUS_DISABLE：无库存不可选）
             */
            private int status;

            public SpecValue() {
            }

            /**
             * Status is not set here, so a new value starts at 0, which is STATUS_ENABLE; order is
             * the index of the owning group, as SkuSpecAdapter passes the group's position.
             */
            public SpecValue(int order, int id, String name) {
                this.order = order;
                this.id = id;
                this.name = name;
            }

            /**
             * Equality uses name, order and id but not status, so a value matches itself whatever
             * it shows; the other value's name must be non-null, since equals is called on it.
             */
            @Override
            public boolean equals(Object o) {
                boolean equal = false;
                if (o instanceof SpecValue) {
                    SpecValue specValue = (SpecValue) o;
                    if (specValue.getName().equals(name) && specValue.getOrder() == order && specValue.getId() == id) {
                        equal = true;
                    }
                }
                return equal;
            }

            /**
             * 组下标 (同一组的 order 相同)
             */
            private int order;

            /**
             * 当前选项 id
             */
            private int id;

            /**
             * 当前选项名称
             */
            private String name;

            /**
             * 选中状态（STATUS_ENABLE：未选中可选，STATUS_UNABLE：已选中，STATUS_DISABLE：无库存不可选）
             */
            public int getStatus() {
                return status;
            }

            /**
             * 设置选中状态
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
