/*
 * A linear layout manager whose smooth scroll moves the target item's center to the center of the
 * list at a fixed speed. smoothScrollToPosition creates a new scroller for each call. That
 * scroller gets its direction from the outer manager and overrides both the distance and the speed
 * calculation.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class SmoothCenterLayoutManager extends LinearLayoutManager {
    public SmoothCenterLayoutManager(Context context) {
        // The single-argument form lays items out vertically and not reversed.
        super(context,VERTICAL,false);
    }

    public SmoothCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call uses a new scroller, since a smooth scroller is started once for one target
        // position.
        RecyclerView.SmoothScroller smoothScroller = new SmoothCenterScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

     private class SmoothCenterScroller extends LinearSmoothScroller {

                //应该取得Context，不然无法调用父类带有参数的构造方法，会报错
        SmoothCenterScroller(Context context) {
            super(context);
        }

         @Nullable
         @Override
         public PointF computeScrollVectorForPosition(int targetPosition) {
             // The direction comes from the outer manager, which accounts for its orientation and
             // reverse layout.
             return SmoothCenterLayoutManager.this.computeScrollVectorForPosition(targetPosition);
         }

         ////返回：滚动到屏幕中间还需要滑动的距离
         @Override
         public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
             // With a box from 0 to 1000 and a view from 100 to 300, this gives 500 − 200 = 300,
             // so the view must move 300 px toward the end. Integer division rounds odd sizes
             // toward zero, and snapPreference is ignored.
             return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
         }
         ////返回：滑过1px时经历的时间(ms)。
         @Override
         protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The speed is a fixed time per raw pixel, independent of screen density: 1000 px
                // take about 400 ms.
                return 0.4f;
                }

         @Override
         protected int getVerticalSnapPreference() {
             // calculateDtToFit above ignores the snap preference, so this value does not change
             // where the item stops.
             return SNAP_TO_START;
         }
     }
}
