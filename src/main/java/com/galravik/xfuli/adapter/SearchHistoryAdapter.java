package com.galravik.xfuli.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.flowlayout.FlowAdapter;

import java.util.List;

/**
 * Turns each search history string into its own tag view for a flow layout, showing the string as
 * the tag's text.
 */
public class SearchHistoryAdapter extends FlowAdapter<String> {

    private Context context;

    public SearchHistoryAdapter(Context context, List<String> strings) {
        super(strings);
        this.context = context;
    }

    @Override public View getView(int position) {

        String text = getItem(position);

        // Inflates a new view on every call with no reuse.
        final View view = View.inflate(context, R.layout.item_search_history, null);
        TextView tvHistory = view.findViewById(R.id.tv_history);
        tvHistory.setText(text);

        return view;
    }
}
