// Stand-in for BaseRecyclerViewAdapterHelper's entity.IExpandable (not served by any registry): an item whose
// sub-items BaseQuickAdapter.expand/collapse insert into and remove from the list right after it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item in the tree, 0 for the top. */
    int getLevel();
}
