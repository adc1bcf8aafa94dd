/*
 * Flow-layout adapter for one spec group that shares the group's value list, keeps the one
 * selected value and draws each value as a tag styled by its status. SkuSelector reads and sets
 * the selection and statuses, then calls refresh to redraw.
 */
package com.galravik.xfuli.sku;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.flowlayout.AutoFlowLayout;
import com.galravik.xfuli.view.flowlayout.FlowAdapter;

import java.util.List;

/**
 * 每一个商品属性的选项
 */
public class SpecTagAdapter extends FlowAdapter<SkuTable.SpecGroup.SpecValue> {

    private Context context;
    private AutoFlowLayout flowLayout;
    private List<SkuTable.SpecGroup.SpecValue> specValues;

    /**
     * specValues is the same list handed to the FlowAdapter base, so status changes made through
     * getValues appear on the next draw.
     */
    public SpecTagAdapter(Context context, AutoFlowLayout flowLayout, List<SkuTable.SpecGroup.SpecValue> specValues) {
        super(specValues);
        this.context = context;
        this.flowLayout = flowLayout;
        this.specValues = specValues;
    }

    public SkuTable.SpecGroup.SpecValue getSelected() {
        return selected;
    }

    public void setSelected(SkuTable.SpecGroup.SpecValue selected) {
        this.selected = selected;
    }

    /**
     * Null while nothing in this group is selected; SkuSelector toggles it between a value and
     * null.
     */
    private SkuTable.SpecGroup.SpecValue selected;

    public List<SkuTable.SpecGroup.SpecValue> getValues() {
        return specValues;
    }

    /**
     * Implemented by SkuSelector, which receives the tapped position within this group.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }

    @Override
    public View getView(int position) {
        // A new tag view is inflated on every call, so its look is set from the current status
        // each time.
        View item = View.inflate(context, R.layout.item_goods_detail_specification, null);
        SkuTable.SpecGroup.SpecValue specValue = specValues.get(position);
        TextView textView = item.findViewById(R.id.tv_function);
        textView.setText(specValue.getName());
        // A status outside the three constants leaves the layout's own styling.
        switch (specValue.getStatus()) {
            case SkuTable.SpecGroup.SpecValue.STATUS_ENABLE:
                textView.setAlpha(1.0f);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_666666));
                textView.setBackgroundResource(R.drawable.shape_goods_detail_gray_un_seleted);
                break;
            case SkuTable.SpecGroup.SpecValue.STATUS_UNABLE:
                textView.setAlpha(1.0f);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setBackgroundResource(R.drawable.shape_goods_detail_red_seleted);
                break;
            case SkuTable.SpecGroup.SpecValue.STATUS_DISABLE:
                // Out-of-stock tags keep the unselected colours but are drawn at 40% opacity.
                textView.setAlpha(0.4f);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_666666));
                textView.setBackgroundResource(R.drawable.shape_goods_detail_gray_un_seleted);
                break;
        }
        return item;
    }

    public void refresh() {
        // Delegates to the flow layout given to the constructor.
        flowLayout.refreshViews();
    }
}
