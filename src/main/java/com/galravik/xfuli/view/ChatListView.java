/*
 * A ListView with a pull-to-refresh header that sits hidden above the first row, pushed out of
 * view by a negative top padding equal to its measured height. onScroll records the first visible
 * position, and onTouchEvent only starts a pull when that position is 0. During a pull it moves
 * the header padding by a third of the finger travel and steps a state field through normal,
 * pulling, ready and refreshing. Releasing past the header's height starts the spin animation,
 * settles the header at padding 0 with a ScrollDownTask and calls the OnRefreshListener. The
 * caller must then call finishRefresh, which slides the header back up with a ScrollUpTask. Both
 * tasks re-post themselves on this view every 16 ms, and any running task is stopped before a new
 * one replaces it.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galravik.xfuli.R;

public class ChatListView extends ListView implements AbsListView.OnScrollListener {

    private static final int STATE_NORMAL = 1; //正常
    private static final int STATE_READY_TO_REFRESH = 2; //准备刷新
    private static final int STATE_PULLING = 3; //下拉刷新
    private static final int STATE_REFRESHING = 4; //正在刷新
    /**
     * Header top padding set by the last drag, clamped to no less than -headerHeight; ScrollUpTask
     * starts from it when the state returns to normal.
     */
    private int headerOffset;
    /**
     * Adapter position of the first visible row, header included, so 0 means the header slot is at
     * the top of the list.
     */
    private int firstVisibleItem;
    private int state;
    /**
     * True while a gesture that reached the list at its top is being tracked; touchStartY is the y
     * position that gesture is measured from.
     */
    private boolean isDragging = false;
    private int touchStartY;
    private int headerHeight;
    private int headerWidth;
    private LinearLayout headerView;
    private boolean needRefresh = false;
    /**
     * How far the header has been pulled below fully shown (0 or more) at the last move;
     * ScrollDownTask animates from it back to 0 on release.
     */
    private int scrollTargetOffset;
    private OnRefreshListener refreshListener;
    /**
     * The running animations are kept so they can be stopped before a new one starts, so two tasks
     * never write the same padding.
     */
    private ScrollDownTask scrollTask;
    private ScrollUpTask snapBackTask;
    private ImageView cycleImage;
    private Animation rotateAnimation;
    private static final int STATE_PULLING_HEADER = 3; //下拉刷新

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.kf_head_private_letter, null);
        cycleImage = (ImageView) headerView.findViewById(R.id.imgCycle);
        // Measuring before the view is attached gives the height that both hides the header and
        // serves as the pull threshold.
        measureView(headerView);
        headerWidth = headerView.getMeasuredWidth();
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);
        headerView.invalidate();
        // Passing false makes the header row unselectable.
        addHeaderView(headerView, null, false);
        // Needed so firstVisibleItem follows scrolling; all touch handling depends on it.
        setOnScrollListener(this);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.kf_anim_chat_cycle);
        state = STATE_NORMAL;
    }

    public void removeHeader() {
        removeHeaderView(headerView);
    }

    /**
     * Unlike initView, this uses the one-argument overload, which leaves the header selectable.
     */
    public void addHeader() {
        addHeaderView(headerView);
    }

    /**
     * Measures a detached view. Without layout params it assumes match-parent width and
     * wrap-content height; inflating with a null root leaves none. A positive fixed height is
     * measured exactly, otherwise the height is unspecified so the view reports its natural
     * height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * Tracks the pull gesture but always returns the ListView's own result, so normal scrolling
     * and clicks keep working.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears the previous gesture's target, so a tap during a refresh
                // simply settles the header at padding 0.
                scrollTargetOffset = 0;
                if (firstVisibleItem == 0) {
                    isDragging = true;
                    touchStartY = (int) ev.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // Released before the threshold: returning to normal slides the header back out of
                // sight.
                if (state == STATE_PULLING_HEADER) {
                    state = STATE_NORMAL;
                    updateHeaderState();
                } else if (state == STATE_READY_TO_REFRESH) {
                    state = STATE_REFRESHING;
                    updateHeaderState();
                    if (scrollTask != null) {
                        scrollTask.stop();
                    }
                    scrollTask = new ScrollDownTask(scrollTargetOffset);
                    post(scrollTask);
                    notifyRefresh();
                } else if (state == STATE_REFRESHING && firstVisibleItem == 0) {
                    if (scrollTask != null)
                        scrollTask.stop();
                    if (snapBackTask != null)
                        snapBackTask.stop();
                    scrollTask = new ScrollDownTask(scrollTargetOffset);
                    post(scrollTask);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int offset = (int) ev.getY();
                // If the press came while the list was scrolled, the drag is anchored at the first
                // move that finds the list at the top. This also re-anchors after a pull has
                // dropped back to normal.
                if (!isDragging && firstVisibleItem == 0) {
                    isDragging = true;
                    touchStartY = offset;
                }

                // The state blocks below are separate ifs, so a change made by one block is
                // handled by the next block in the same event, for example from normal to pulling
                // and then positioned at once.
                if (isDragging) {
                    if (state == STATE_NORMAL && offset - touchStartY > 0) {
                        state = STATE_PULLING_HEADER;
                        updateHeaderState();
                    }
                    if (state == STATE_PULLING_HEADER) {
                        // Finger travel is divided by 3 for resistance. With headerHeight 150 and
                        // 300 px of travel, the padding is 100 - 150 = -50, leaving two thirds of
                        // the header visible; 450 px gives padding 0.
                        headerView.setPadding(0, (offset - touchStartY) / 3 - headerHeight, 0, 0);
                        rotateArrow(offset - touchStartY);
                        headerOffset = (offset - touchStartY) / 3 - headerHeight;
                        if (headerOffset <= -headerHeight) {
                            headerOffset = -headerHeight;
                        }
                        // Threshold: the header is fully shown once a third of the travel reaches
                        // its height.
                        if ((offset - touchStartY) / 3 >= headerHeight) {
                            state = STATE_READY_TO_REFRESH;
                            needRefresh = true;
                            updateHeaderState();
                        } else if (offset - touchStartY <= 0) {
                            state = STATE_NORMAL;
                            updateHeaderState();
                        }
                    }

                    if (state == STATE_READY_TO_REFRESH) {
                        headerView.setPadding(0, (offset - touchStartY) / 3 - headerHeight, 0, 0);
                        headerOffset = (offset - touchStartY) / 3 - headerHeight;
                        if (headerOffset <= -headerHeight) {
                            headerOffset = -headerHeight;
                        }
                        // The overshoot below a fully shown header: at 600 px with height 150 it
                        // is 200 - 150 = 50, which ScrollDownTask later animates to 0.
                        scrollTargetOffset = (offset - touchStartY) / 3 - headerHeight;
                        if (scrollTargetOffset <= 0) {
                            scrollTargetOffset = 0;
                        }
                        // Moving back under the threshold returns to pulling, so a release would
                        // then hide the header instead of refreshing.
                        if ((offset - touchStartY) / 3 < headerHeight) {
                            state = STATE_PULLING_HEADER;
                            updateHeaderState();
                        }
                    }

                    if (state == STATE_REFRESHING) {
                        if (offset - touchStartY > 0) {
                            // While refreshing the header already rests at padding 0, so the
                            // height is not subtracted, and only downward travel moves the header.
                            headerView.setPadding(0, (offset - touchStartY) / 3, 0, 0);
                            headerOffset = (offset - touchStartY) / 3;
                            if (headerOffset <= -headerHeight) {
                                headerOffset = -headerHeight;
                            }
                            scrollTargetOffset = (offset - touchStartY) / 3;
                            if (scrollTargetOffset <= 0) {
                                scrollTargetOffset = 0;
                            }
                        }
                    }
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Ends a refresh: returning to normal stops the spin and any running animation, then slides
     * the header up out of view.
     */
    public void finishRefresh() {
        state = STATE_NORMAL;
        updateHeaderState();
    }

    /**
     * Turns the image 2 degrees per pixel of finger travel, so 45 px gives 90 degrees, about a
     * pivot at half the layout-param width and height. The MATRIX scale type is needed for the
     * image matrix to take effect.
     */
    private void rotateArrow(int offset) {
        ViewGroup.LayoutParams layoutParams = cycleImage.getLayoutParams();
        cycleImage.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postRotate(offset * 2, layoutParams.width / 2.0f, layoutParams.height / 2.0f);
        cycleImage.setImageMatrix(matrix);
    }

    /**
     * Applies the side effects of a state that was just entered; only normal and refreshing change
     * anything.
     */
    private void updateHeaderState() {
        switch (state) {
            case STATE_NORMAL:
                // When normal is reached mid-drag (pulled back past the start), the drag ends so
                // the next move re-anchors. Otherwise a header pushed below padding 0 during a
                // refresh starts its slide from 0, where ScrollDownTask leaves it.
                if (isDragging) {
                    isDragging = false;
                } else if (headerOffset >= 0) {
                    headerOffset = 0;
                }
                needRefresh = false;
                cycleImage.clearAnimation();
                if (snapBackTask != null) {
                    snapBackTask.stop();
                }
                if (scrollTask != null) {
                    scrollTask.stop();
                }
                // A new task is made each time, because a task keeps its start time and cannot run
                // again once stopped.
                snapBackTask = new ScrollUpTask(headerOffset);
                post(snapBackTask);
                break;

            case STATE_PULLING_HEADER:
                if (needRefresh) {
                }
                break;

            case STATE_REFRESHING:
                cycleImage.startAnimation(rotateAnimation);
                break;

            case STATE_READY_TO_REFRESH:
                break;
        }
    }

    /**
     * Slides the header's top padding from startOffset to -headerHeight over 200 ms on a
     * decelerating curve, one frame per 16 ms post.
     */
    private class ScrollUpTask implements Runnable {
        private long startTime = -1L;
        private int offset = -1;
        private boolean running = true;

        private Interpolator interpolator = new DecelerateInterpolator();


        private int startOffset;

        public ScrollUpTask(int offset) {
            this.startOffset = offset;
        }

        @Override
        public void run() {
            // The first frame only records the start time and leaves the padding untouched.
            if (startTime == -1L) {
                startTime = System.currentTimeMillis();
            } else {
                long currentTime = System.currentTimeMillis();
                long pastTime = currentTime - startTime;

                // Elapsed time is scaled to 0..1000 over 200 ms; for example 100 ms gives 500, a
                // fraction of 0.5.
                long normalTime = 1000 * pastTime;
                normalTime = normalTime / 200;
                normalTime = Math.max(Math.min(normalTime, 1000), 0);

                float pastPercent = normalTime / 1000.0f;

                float totalDistance = startOffset + headerHeight;
                // With startOffset -50 and height 150 the distance is 100. At fraction 0.5 the
                // decelerate curve gives 0.75, so 75 px, and the padding becomes -125.
                int currentDistance = Math.round(interpolator.getInterpolation(pastPercent) * totalDistance);

                offset = startOffset - currentDistance;
                headerView.setPadding(0, offset, 0, 0);
            }
            // offset starts at -1, so the first frame re-posts as long as the header is taller
            // than 1 px. The task ends once the padding reaches -headerHeight or stop() is called.
            if (running && offset > -headerHeight) {
                postDelayed(this, 16L);
            } else {
                stop();
            }
        }

        /**
         * Also cancels a queued frame, so a replaced task no longer writes the padding.
         */
        public void stop() {
            running = false;
            removeCallbacks(this);
        }
    }


    /**
     * Same timing as ScrollUpTask, but it animates the padding from startOffset down to 0, where
     * the header is fully shown.
     */
    private class ScrollDownTask implements Runnable {
        private long startTime = -1L;
        private int offset = 1;
        private boolean running = true;

        private Interpolator interpolator = new DecelerateInterpolator();


        private int startOffset;

        public ScrollDownTask(int offset) {
            this.startOffset = offset;
        }

        @Override
        public void run() {
            if (startTime == -1L) {
                startTime = System.currentTimeMillis();
            } else {
                long currentTime = System.currentTimeMillis();
                long pastTime = currentTime - startTime;

                long normalTime = 1000 * pastTime;
                normalTime = normalTime / 200;
                normalTime = Math.max(Math.min(normalTime, 1000), 0);

                float pastPercent = normalTime / 1000.0f;
                // For startOffset 50 at 100 ms: 0.75 * 50 rounds to 38, so the padding is 12.
                int currentDistance = Math.round(interpolator.getInterpolation(pastPercent) * startOffset);

                offset = startOffset - currentDistance;
                headerView.setPadding(0, offset, 0, 0);
            }
            // offset starts at 1 so the first frame re-posts. With startOffset 0, the second frame
            // sets the padding to 0 and the task ends.
            if (running && offset > 0) {
                postDelayed(this, 16L);
            } else {
                stop();
            }
        }

        public void stop() {
            running = false;
            removeCallbacks(this);
        }
    }

    /**
     * Called from onTouchEvent once per release past the threshold; finishRefresh must follow to
     * hide the header again.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

}
