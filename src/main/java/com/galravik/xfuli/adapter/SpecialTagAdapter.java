package com.galravik.xfuli.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.flowlayout.FlowAdapter;

import java.util.List;

/**
 * Builds one text tag per string for a flow layout, drawing the tag at selectedIndex as pink text
 * on white and every other tag as dark text on pink.
 */
public class SpecialTagAdapter extends FlowAdapter<String> {

    private Context context;
    /**
     * Starts at 0, so the first tag is highlighted before any selection is made.
     */
    private int selectedIndex = 0;

    private List<String> tags;

    public SpecialTagAdapter(Context context, List<String> tags) {
        super(tags);
        this.context = context;
        this.tags = tags;
    }

    @Override public View getView(int position) {

        final View view = View.inflate(context, R.layout.special_item, null);
        TextView tvSpecial = view.findViewById(R.id.tv_attr_tag);
        tvSpecial.setText(tags.get(position));

        if (position == selectedIndex) {
            tvSpecial.setTextColor(ContextCompat.getColor(context, R.color.textPink));
            tvSpecial.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            tvSpecial.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
            tvSpecial.setBackgroundColor(ContextCompat.getColor(context, R.color.textPink));
        }
        return view;
    }

    /**
     * Only stores the index; views already built keep their colors until getView runs for them
     * again.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
