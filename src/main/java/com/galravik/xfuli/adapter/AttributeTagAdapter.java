/*
 * Builds one tag view per attribute for a flow layout, painting the tag at selectedIndex white on
 * the red selected background and every other tag gray on the unselected background.
 */
package com.galravik.xfuli.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.AttributesBean;
import com.galravik.xfuli.view.flowlayout.FlowAdapter;

import java.util.List;

public class AttributeTagAdapter extends FlowAdapter<AttributesBean> {

    private Context context;
    /**
     * -1 matches no position, so every tag draws unselected until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    /**
     * Only stores the index; tag views built earlier keep their colors until getView runs for them
     * again.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    List<AttributesBean> attributes;

    public AttributeTagAdapter(Context context, List<AttributesBean> attributesTags) {
        super(attributesTags);
        this.context = context;
        attributes = attributesTags;
    }

    @Override public View getView(int position) {

        AttributesBean toBe = attributes.get(position);

        toBe.getId();
        // A fresh view is inflated on each call and never reused, so its colors follow the current
        // selectedIndex.
        final View view =
            View.inflate(context, R.layout.item_goods_detail_specification, null);
        TextView tvAttr = view.findViewById(R.id.tv_function);
        tvAttr.setText(toBe.getName());
        if (position == selectedIndex) {
            tvAttr.setTextColor(
                ContextCompat.getColor(context, R.color.white));
            tvAttr.setBackgroundResource(R.drawable.shape_goods_detail_red_seleted);
        } else {
            tvAttr.setTextColor(
                ContextCompat.getColor(context, R.color.color_gray_666666));
            tvAttr.setBackgroundResource(R.drawable.shape_goods_detail_gray_un_seleted);
        }

        return view;
    }
}
