/*
 * Forwards every scroll position change of a ScrollView to one optional listener, passing the view
 * itself along with the new and old offsets.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的 ScrollView
 */
public class ObservableScrollView extends ScrollView {
    /**
     * Only one listener is held. Setting another one replaces it, and setting null turns
     * forwarding off.
     */
    private OnScrollChangedListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the ScrollView's own handling is done before the listener sees the
        // new position.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView who, int x, int y, int oldx, int oldy);
    }
}
