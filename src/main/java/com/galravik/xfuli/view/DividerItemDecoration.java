/*
 * Draws solid dividers under or beside RecyclerView items. getItemOffsets reserves dividerHeight
 * pixels after each child, and onDraw fills exactly that strip with the paint. The two methods
 * must agree on orientation and size, or the line would overlap the item or leave a gap.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线。orientation 为 0 时在每行下面画横线（纵向列表），否则在每列右边画竖线（横向列表）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerHeight;
    private Paint paint;

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            // Space is reserved below every item, the last one included, so the list ends with a
            // divider too.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                int top = child.getBottom();
                // The rect starts at the child's bottom edge and spans the parent's width inside
                // its horizontal padding. For example, a child ending at y 120 with dividerHeight
                // 2 gets a line from 120 to 122.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight();
                // Mirror case: the bar starts at the child's right edge and spans the parent's
                // height inside its vertical padding.
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
