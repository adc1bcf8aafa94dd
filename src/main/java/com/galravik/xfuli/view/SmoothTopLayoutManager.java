/*
 * A linear layout manager whose smooth scroll stops with the target item aligned to the start of
 * the list. It otherwise keeps the default LinearSmoothScroller speed and distance. Each call
 * creates a new scroller that gets its direction from the outer manager.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class SmoothTopLayoutManager extends LinearLayoutManager {
    public SmoothTopLayoutManager(Context context) {
        // The single-argument form lays items out vertically and not reversed.
        super(context, VERTICAL, false);
    }

    public SmoothTopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is created for every call and given the target before it is started.
        RecyclerView.SmoothScroller scroller = new SmoothTopScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class SmoothTopScroller extends LinearSmoothScroller {

        public SmoothTopScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction comes from the outer manager, which accounts for orientation and
            // reverse layout.
            return SmoothTopLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the target's top edge with the list's top, instead of scrolling only until
            // the item is just visible.
            return SNAP_TO_START;
        }
    }
}
