// Stand-in for BaseRecyclerViewAdapterHelper's entity.MultiItemEntity (not served by any registry).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The type registered with BaseMultiItemQuickAdapter.addItemType for this item's layout. */
    int getItemType();
}
