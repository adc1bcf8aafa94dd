/*
 * Reacts to a tap on one spec tag by toggling the selection in that tag's group and rebuilding the
 * session's selected list from every group adapter. It then re-rates each value in every group. A
 * value stays selectable only when the combination of it with the other groups' selections has
 * stock above zero in the session's expanded sku map, looked up by a normalized key. Each group
 * adapter is redrawn after its values are rated, and SkuSpecAdapter then reads the same selected
 * list.
 */
package com.galravik.xfuli.sku;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品属性详情选择事件
 */
public class SkuSelector implements SpecTagAdapter.OnSelectListener {

    /**
     * Shared with every other selector of the same dialog; adapter is the group this selector was
     * attached to.
     */
    SkuSession session;
    SpecTagAdapter adapter;

    public SkuSelector(SkuSession session, SpecTagAdapter adapter) {
        this.session = session;
        this.adapter = adapter;
    }

    @Override
    public void onSelect(int position) {
        // Taps on out-of-stock values are ignored entirely.
        if (adapter.getValues().get(position).getStatus() != SkuTable.SpecGroup.SpecValue.STATUS_DISABLE) {

            // 更新当前组
            for (SkuTable.SpecGroup.SpecValue value : adapter.getValues()) {
                // equals compares name, group order and id, not status.
                if (value.equals(adapter.getValues().get(position))) {
                    value.setStatus(SkuTable.SpecGroup.SpecValue.STATUS_UNABLE);
                    // Tapping the already selected value clears the group's selection; the UNABLE
                    // status set just above is replaced during the re-rating below.
                    if (value == adapter.getSelected()) {
                        adapter.setSelected(null);
                    } else {
                        adapter.setSelected(value);
                    }
                } else {
                    // Other values of the group lose the selected look but keep DISABLE.
                    value.setStatus(value.getStatus() == SkuTable.SpecGroup.SpecValue.STATUS_DISABLE ? SkuTable.SpecGroup.SpecValue.STATUS_DISABLE : SkuTable.SpecGroup.SpecValue.STATUS_ENABLE);
                }
            }

            // 更新选择项
            session.getSelectedValues().clear();
            // Rebuilt in adapter order, so the list holds at most one value per group.
            for (int i = 0; i < session.getSpecTagAdapters().size(); i++) {
                if (session.getSpecTagAdapters().get(i).getSelected() != null) {
                    session.getSelectedValues().add(session.getSpecTagAdapters().get(i).getSelected());
                }
            }

            // 检查所有组的合法性
            for (int i = 0; i < session.getSpecTagAdapters().size(); i++) {
                for (SkuTable.SpecGroup.SpecValue value : session.getSpecTagAdapters().get(i).getValues()) {
                    // First pass: the value's own single-id entry sets a base status, UNABLE for
                    // the group's selection, ENABLE with stock and DISABLE without.
                    if (session.getSkuMap().get("" + value.getId()) != null && session.getSkuMap().get("" + value.getId()).getStock() > 0) {
                        if (value.equals(session.getSpecTagAdapters().get(i).getSelected())) {
                            value.setStatus(SkuTable.SpecGroup.SpecValue.STATUS_UNABLE);
                        } else {
                            value.setStatus(SkuTable.SpecGroup.SpecValue.STATUS_ENABLE);
                        }
                    } else {
                        value.setStatus(SkuTable.SpecGroup.SpecValue.STATUS_DISABLE);
                    }

                    List<SkuTable.SpecGroup.SpecValue> tempValues = new ArrayList<>();
                    tempValues.add(value);
                    // The candidate goes first so that, after the stable sort, it wins over its
                    // own group's selection in the de-duplication.
                    tempValues.addAll(session.getSelectedValues());

                    // 按组下标 order 先对组合的 SpecValue 排序
                    for (int m = 0; m < tempValues.size() - 1; m++) {
                        // Swaps only on a strictly greater order, so equal orders keep their
                        // relative position.
                        for (int j = 0; j < tempValues.size() - 1 - m; j++) {
                            if (tempValues.get(j).getOrder() > tempValues.get(j + 1).getOrder()) {
                                SkuTable.SpecGroup.SpecValue tempValue = tempValues.get(j);
                                tempValues.set(j, tempValues.get(j + 1));
                                tempValues.set(j + 1, tempValue);
                            }
                        }
                    }

                    // 去重，同一组的只保留一个
                    for (int m = 0; m < tempValues.size() - 1; m++) {
                        for (int j = 0; j < tempValues.size() - 1 - m; j++) {
                            // Each group has at most one selection, so at most two neighbours
                            // share an order and one removal per pair is enough.
                            if (tempValues.get(j).getOrder() == tempValues.get(j + 1).getOrder()) {
                                tempValues.remove(j + 1);
                            }
                        }
                    }

                    StringBuffer sb = new StringBuffer();
                    for (int k = 0; k < tempValues.size(); k++) {
                        SkuTable.SpecGroup.SpecValue tempValue = tempValues.get(k);
                        if (k == 0) {
                            sb.append(tempValue.getId());
                        } else {
                            sb.append(";" + tempValue.getId());
                        }
                    }
                    // Example: groups color (order 0: ids 1, 2) and size (order 1: ids 3, 4) with
                    // 1 and 4 selected. Rating 2 gives [2,1,4], which de-duplicates to [2,4] and
                    // the key "2;4". Rating 3 gives [3,1,4], which sorts to [1,3,4] and reduces to
                    // "1;3".
                    String key = SkuKeys.normalizeKey(sb.toString());

                    Log.e("ContentValues", "key = " + key);
                    // The combined key decides the final status; the first pass matters only by
                    // marking the group's selection UNABLE, which is kept here when the
                    // combination has stock.
                    if (session.getSkuMap().get(key) != null && session.getSkuMap().get(key).getStock() > 0) {
                        value.setStatus(value.getStatus() == SkuTable.SpecGroup.SpecValue.STATUS_UNABLE ? SkuTable.SpecGroup.SpecValue.STATUS_UNABLE : SkuTable.SpecGroup.SpecValue.STATUS_ENABLE);
                    } else {
                        value.setStatus(SkuTable.SpecGroup.SpecValue.STATUS_DISABLE);
                    }
                }
                // Redraws this group only after all of its values have been rated.
                session.getSpecTagAdapters().get(i).refresh();
            }
        }
    }
}
