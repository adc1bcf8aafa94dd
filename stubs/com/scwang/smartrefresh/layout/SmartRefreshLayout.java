// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry): a layout around one
// content view. Pulling the content down while it is at its top brings the header (built by the creator
// set with setDefaultRefreshHeaderCreater) out above it; letting go past the header's height starts a
// refresh and calls the OnRefreshListener, and finishRefresh(delay) closes it again.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import static com.scwang.smartrefresh.layout.constant.RefreshState.*;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater headerCreator;

    private final RefreshHeader header;
    /**
     * The kernel handed to the header has no methods in this stub, unlike the library's, through
     * which a header can drive the layout's state and spinner.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private final int touchSlop;
    private View content;
    private OnRefreshListener refreshListener;
    private RefreshState state = None;
    private int headerHeight;
    private int spinner;
    private float downX, downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = headerCreator == null ? null : headerCreator.createRefreshHeader(context, this);
        if (header != null) {
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Sets the factory that builds the header of every layout constructed afterwards. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creator) {
        headerCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout A(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout v(boolean enabled) {
        return this;
    }

    /** Whether a refresh is running. */
    public boolean isRefreshing() {
        return state == Refreshing;
    }

    /** Finishes the running refresh after delay ms: the header gets its finish call, then closes. */
    public RefreshLayout finishRefresh(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != Refreshing) {
                    return;
                }
                int stay = header == null ? 0 : header.onFinish(SmartRefreshLayout.this, true);
                setState(RefreshFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateSpinner(0);
                    }
                }, stay);
            }
        }, delay);
        return this;
    }

    /** The one child that is not the header is the content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (header == null || child != header.getView()) {
            content = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            int height = header.getView().getMeasuredHeight();
            if (height > 0 && height != headerHeight) {
                headerHeight = height;
                header.onInitialized(kernel, headerHeight, maxDrag());
            }
        }
        applySpinner();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (track(ev)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // The pull is only vertical, and horizontal movement never reaches the header:
                // onHorizontalDrag is never called here, even when isSupportHorizontalDrag()
                // returns true, unlike SmartRefreshLayout, which passes horizontal drags to
                // headers that support them.
                moveSpinner((int) Math.min(maxDrag(), Math.max(0, (ev.getY() - downY) / 2)));
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                release();
            }
            return true;
        }
        // Taken while idle, so a pull that starts on an empty part of the layout is seen too.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && state == None;
    }

    /** Records the touch start and starts a pull once the finger moves down with the content at its top. */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && state == None) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)
                    && (content == null || !content.canScrollVertically(-1))) {
                dragging = true;
                downY = ev.getY();
                setState(PullDownToRefresh);
            }
        }
        return dragging;
    }

    private int maxDrag() {
        return headerHeight * 2;
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        applySpinner();
        if (header != null) {
            header.onPulling(spinner / (float) headerHeight, spinner, headerHeight, maxDrag());
        }
        setState(spinner >= headerHeight ? ReleaseToRefresh : PullDownToRefresh);
    }

    private void release() {
        if (state == ReleaseToRefresh) {
            if (header != null) {
                header.onReleased(this, headerHeight, maxDrag());
            }
            setState(Refreshing);
            animateSpinner(headerHeight);
            if (header != null) {
                header.onStartAnimator(this, headerHeight, maxDrag());
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (state == PullDownToRefresh) {
            setState(PullDownCanceled);
            animateSpinner(0);
        }
    }

    /** Moves header and content to target; reaching 0 ends a cancelled pull or a finished refresh. */
    private void animateSpinner(final int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                spinner = (Integer) animation.getAnimatedValue();
                applySpinner();
                if (header != null && target == 0) {
                    header.onReleasing(spinner / (float) headerHeight, spinner, headerHeight, maxDrag());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (target == 0 && spinner == 0 && state != Refreshing) {
                    setState(None);
                }
            }
        });
        animator.start();
    }

    private void applySpinner() {
        if (header != null) {
            header.getView().setTranslationY(spinner - headerHeight);
        }
        if (content != null) {
            content.setTranslationY(spinner);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState != newState) {
            state = newState;
            if (header != null) {
                header.onStateChanged(this, oldState, newState);
            }
        }
    }
}
