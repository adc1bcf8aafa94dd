/*
 * Holds a list for AutoFlowLayout and leaves view creation to subclasses. On every rebuild the
 * layout reads getCount and then calls getView once for each position.
 */
package com.galravik.xfuli.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * AutoFlowLayout 的数据适配器：每一项由 getView 生成一个标签
 */
public abstract class FlowAdapter<T> {
    private List<T> data;

    public FlowAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(int position);

    public T getItem(int position) {
        return data.get(position);
    }

    public int getCount() {
        // A null list counts as zero items, so the layout calls neither getView nor getItem for
        // it.
        return data == null ? 0 : data.size();
    }

    /**
     * 只换数据，界面由 AutoFlowLayout.refreshItems 重建
     */
    public void setData(List<T> data) {
        this.data = data;
    }
}
