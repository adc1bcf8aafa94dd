/*
 * Lays out child views made by the adapter in wrapping rows. refreshItems rebuilds every child
 * from the FlowAdapter and attaches click handlers. onMeasure simulates the wrapping to find the
 * total size, and onLayout repeats the same wrapping to place each child. Both passes use spacing
 * for gaps between items and between rows and must break rows at the same points, so a change to
 * one wrapping rule must be made in the other too.
 */
package com.galravik.xfuli.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galravik.xfuli.utils.DensityUtils;

/**
 * 流式布局：子项从左到右排列，放不下时换行。子项由 FlowAdapter 生成，数据或状态变化后调用
 * refreshItems（notifyDataChanged、refreshViews 相同）重建。
 */
public class AutoFlowLayout extends ViewGroup {
    private FlowAdapter<?> adapter;
    private OnItemClickListener onItemClickListener;
    private OnLongItemClickListener onLongItemClickListener;
    /**
     * Gap in pixels, converted once from 10 dp in the constructor and used both horizontally and
     * vertically.
     */
    private int spacing;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DensityUtils.dp2px(context, 10);
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        this.adapter = adapter;
        // Setting an adapter rebuilds the children right away. A null adapter just leaves the
        // layout empty.
        refreshItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener listener) {
        this.onLongItemClickListener = listener;
    }

    public void clearItems() {
        removeAllViews();
    }

    public void refreshItems() {
        // Every old view is dropped and a new one is made from getView, so click positions always
        // match the adapter's current data.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // position and view are captured as finals for each item, so each listener reports its
            // own index and view.
            final int position = i;
            final View view = adapter.getView(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view);
                    }
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongItemClickListener == null) {
                        // Returning false leaves the long press unconsumed, so it can still end as
                        // an ordinary click.
                        return false;
                    }
                    onLongItemClickListener.onLongItemClick(position, view);
                    return true;
                }
            });
            // Each child gets wrap-content params, so its own content decides its size before
            // onMeasure applies the row limit.
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void notifyDataChanged() {
        refreshItems();
    }

    public void refreshViews() {
        refreshItems();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width means there is no limit. Children are measured without a bound and
        // the wrap test is skipped, so all items stay on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = unbounded ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST);
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Child heights are never bounded, so each row is as tall as its tallest child.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // A new row starts only when the current row already holds an item and the gap plus
            // this child would pass maxWidth. For example, with maxWidth 300, spacing 30 and a row
            // already 200 wide, an 80-wide child gives 200 + 30 + 80 = 310, which is more than
            // 300, so it starts a new row.
            if (lineWidth > 0 && !unbounded && lineWidth + spacing + w > maxWidth) {
                // Closing a row adds its tallest child plus one row gap to the running height.
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // A gap is added only between items, never before the first item of a row.
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // usedWidth keeps the widest row seen so far, so an AT_MOST parent can shrink the
            // layout to its content.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row's height is added after the loop. With no visible children the height is
        // just the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize uses the given size under EXACTLY and caps the wanted size under AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in the layout's own coordinates, inside the right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > paddingLeft means the row already holds an item. x already includes the gap
            // after the previous child, so x + w > maxRight is the same test as onMeasure's
            // lineWidth + spacing + w > maxWidth.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // Moves past this child and one gap, ready for the next item.
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnLongItemClickListener {
        void onLongItemClick(int position, View view);
    }
}
