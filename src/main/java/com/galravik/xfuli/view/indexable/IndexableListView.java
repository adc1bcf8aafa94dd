/*
 * Hosts a FastScrollOverlay on a ListView, using its own fast-scroll flag in place of the platform
 * scroller. Enabling creates the overlay, and the view then forwards drawing, size changes,
 * adapter changes and touch events to it. Touches the overlay consumes never reach the list. All
 * other touches go to the list and to a gesture detector that shows the bar on a fling when
 * showOnFling is set.
 */
package com.galravik.xfuli.view.indexable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 右边带索引线的ListView.<br>
 * ListView with indexbar on the right side.
 *
 */
public class IndexableListView extends ListView {
    private boolean fastScrollEnabled = false;
    private FastScrollOverlay fastScrollOverlay = null;
    private GestureDetector gestureDetector = null;
    //是否显示索引悬浮框
    private boolean showOnFling = true;

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFastScrollEnabled() {
        return fastScrollEnabled;
    }

    /**
     * Enable fast scroll indexbar on the right of the ListView.
     *
     * @param enabled
     */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        // super.setFastScrollEnabled is never called, so isFastScrollEnabled reports only this
        // flag. The overlay receives onSizeChanged only for later resizes, so enabling after
        // layout leaves its track unset until the next size change.
        this.fastScrollEnabled = enabled;

        if (this.fastScrollEnabled) {
            if (this.fastScrollOverlay == null)
                this.fastScrollOverlay = new FastScrollOverlay(getContext(), this);
        } else {
            // Disabling discards the overlay, so enabling again builds a new one that starts
            // hidden.
            if (this.fastScrollOverlay != null) {
                this.fastScrollOverlay.hide();
                this.fastScrollOverlay = null;
            }
        }
    }


    @Override
    public void draw(Canvas canvas) {
        // The overlay is drawn after the list content, so it sits on top of the rows.
        super.draw(canvas);
        if (this.fastScrollOverlay != null)
            this.fastScrollOverlay.drawOverlay(canvas);
    }


    /**
     * 是否通过快速滑动显示索引悬浮框
     * @param showOnFling
     */
    public void setShowOnFling(boolean showOnFling) {
        this.showOnFling = showOnFling;
    }

    /***
     * 手动控制显示/隐藏
     * @param shown
     */
    public void setIndexShown(boolean shown) {
        if (this.fastScrollOverlay != null) {
            if (shown)
                this.fastScrollOverlay.show();
            else {
                this.fastScrollOverlay.hide();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The empty statement means a consumed event falls through to return true, and the list
        // never sees it.
        if (this.fastScrollOverlay != null && this.fastScrollOverlay.onTouch(ev)) ;
        else {
            // The detector is built on the first event the overlay does not consume, and is used
            // only to react to flings.
            if (this.gestureDetector == null)
                this.gestureDetector = new GestureDetector(getContext(),
                        new GestureDetector.SimpleOnGestureListener() {

                            @Override
                            public boolean onFling(MotionEvent e1,
                                                   MotionEvent e2, float velocityX, float velocityY) {
                                if (IndexableListView.this.fastScrollOverlay != null
                                        && showOnFling) {
                                    IndexableListView.this.fastScrollOverlay
                                            .show();
                                }
                                return super.onFling(e1, e2, velocityX, velocityY);
                            }
                        });
            this.gestureDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        }
        return true;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches inside the track strip are taken from the child rows whether or not the bar is
        // showing, so they arrive at onTouchEvent. This relies on the overlay already having a
        // track from onSizeChanged.
        if (this.fastScrollOverlay != null && this.fastScrollOverlay.isInside(ev.getX(), ev.getY()))
            return true;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // An existing overlay re-reads the sections here, while one created later picks up the
        // adapter in its constructor.
        super.setAdapter(adapter);
        if (this.fastScrollOverlay != null)
            this.fastScrollOverlay.setAdapter(adapter);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (this.fastScrollOverlay != null)
            this.fastScrollOverlay.onSizeChanged(w, h, oldw, oldh);
    }

}
