/*
 * An AppBarLayout behavior that rewrites the consumed flag of a nested fling before the default
 * behavior handles it. When the fling target is a RecyclerView, the flag is set from the fling
 * direction and the list's scroll offset. For any other target the caller's flag passes through
 * unchanged.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RvFlingBehavior extends AppBarLayout.Behavior {
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // All handling goes through dispatchNestedFling, so the consumed flag is always adjusted
        // before the default behavior sees it.
        return dispatchNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * The no-argument constructor serves code that builds the behavior directly. The one below
     * serves a behavior declared in layout XML with attributes.
     */
    public RvFlingBehavior(){}

    public RvFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean dispatchNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Starts from the caller's flag, which is what the default behavior receives when the
        // target is not a RecyclerView.
        boolean canScrollUp = consumed;
        if (target instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) target;
            //向上滑动或列表未回到顶部时，把这次 fling 标记为已消费
            canScrollUp = (velocityY > 0 || rv.computeVerticalScrollOffset() > 0);
        }
        // With velocityY 3000 the flag is true. With velocityY -3000 and an offset of 120 it is
        // still true, and only with -3000 and offset 0 does it become false.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, canScrollUp);
    }
}
