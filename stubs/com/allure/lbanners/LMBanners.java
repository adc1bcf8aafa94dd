// Stand-in for LMBanners (com.allure.lbanners, not served by any registry): a paging banner. Pages come from a
// page adapter and a list; it can loop, play itself at an interval with a set scroll duration, and shows a
// row of indicator images. startImageTimerTask()/stopImageTimerTask()/clearImageTimerTask() follow the screen's
// onResume/onPause/onDestroy. Paging is horizontal.
package com.allure.lbanners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;

import java.util.ArrayList;
import java.util.List;

public class LMBanners extends FrameLayout {
    /** Indicator position. */
    public enum IndicaTorPosition {
        BOTTOM_RIGHT, BOTTOM_MID
    }

    /** Rounds through the list this many times when looping; starts in the middle. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final float density;
    private LBaseAdapter adapter;
    private List data = new ArrayList();
    private OnPageChangedListener pageListener;
    private boolean autoPlay, canLoop, paused, destroyed;
    private boolean indicatorShown = true;
    private int interval = 3000;
    private int scrollDuration = 800;
    private int selectRes, unSelectRes;
    private int indicatorWidthDp = 6, indicatorHeightDp, indicatorBottomDp = 6;
    private IndicaTorPosition indicatorPosition = IndicaTorPosition.BOTTOM_MID;
    private int lastDrag;

    private final Runnable autoNext = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (pageListener != null && !data.isEmpty()) {
                    pageListener.onPageChanged(position % data.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the pages holds the auto-play until they settle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && !pager.isFakeDragging()) {
                    removeCallbacks(autoNext);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    schedule();
                }
            }
        });
        updateIndicator();
    }

    /** Sets the adapter and the items, one page each, and shows the first. */
    public <T> void setAdapter(LBaseAdapter<T> adapter, List<T> data) {
        this.adapter = adapter;
        this.data = data == null ? new ArrayList() : data;
        reset();
    }

    /** Hides the indicator. */
    public void hideIndicatorLayout() {
        indicatorShown = false;
        updateIndicator();
    }

    /** Shows the indicator. */
    public void showIndicatorLayout() {
        indicatorShown = true;
        updateIndicator();
    }

    /** Resumes auto-play (screen onResume). */
    public void startImageTimerTask() {
        paused = false;
        schedule();
    }

    /** Holds auto-play (screen onPause). */
    public void stopImageTimerTask() {
        paused = true;
        removeCallbacks(autoNext);
    }

    /** Stops auto-play for good (screen onDestroy). */
    public void clearImageTimerTask() {
        destroyed = true;
        removeCallbacks(autoNext);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    /** Only horizontal paging is supported; the code always passes false. */
    public void setVertical(boolean vertical) {
    }

    /** How long an automatic page turn takes, in ms. */
    public void setScrollDurtion(int duration) {
        scrollDuration = duration;
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            reset();
        }
    }

    public void setSelectIndicatorRes(int res) {
        selectRes = res;
        updateIndicator();
    }

    public void setUnSelectUnIndicatorRes(int res) {
        unSelectRes = res;
        updateIndicator();
    }

    /** Default is the ViewPager's own slide. */
    public void setHoriZontalTransitionEffect(TransitionEffect effect) {
        // The effect argument is ignored and any transformer is cleared, where LMBanners applies
        // the chosen transition.
        pager.setPageTransformer(false, null);
    }

    /** Time each page stays during auto-play, in ms. */
    public void setDurtion(int interval) {
        this.interval = interval;
        schedule();
    }

    public void setIndicatorPosition(IndicaTorPosition position) {
        indicatorPosition = position;
        updateIndicator();
    }

    /** In dp. */
    public void setIndicatorBottomPadding(int dp) {
        indicatorBottomDp = dp;
        updateIndicator();
    }

    /** In dp; the height is the same unless set. */
    public void setIndicatorWidth(int dp) {
        indicatorWidthDp = dp;
        updateIndicator();
    }

    /** In dp. */
    public void setIndicatorHeight(int dp) {
        indicatorHeightDp = dp;
        updateIndicator();
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        pageListener = listener;
    }

    private int pageCount() {
        return canLoop && data.size() > 1 ? data.size() * LOOP_ROUNDS : data.size();
    }

    private void reset() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter == null ? 0 : pageCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                int index = position % data.size();
                View page = adapter.getView(LMBanners.this, getContext(), index, data.get(index));
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(pageCount() > data.size() ? pageCount() / 2 - (pageCount() / 2) % data.size() : 0, false);
        updateIndicator();
        schedule();
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        indicator.setVisibility(indicatorShown ? VISIBLE : GONE);
        int width = (int) (indicatorWidthDp * density);
        int height = (int) ((indicatorHeightDp > 0 ? indicatorHeightDp : indicatorWidthDp) * density);
        int current = data.isEmpty() ? 0 : pager.getCurrentItem() % data.size();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            int res = i == current ? selectRes : unSelectRes;
            if (res != 0) {
                dot.setImageResource(res);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.leftMargin = lp.rightMargin = (int) (3 * density);
            indicator.addView(dot, lp);
        }
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (indicatorPosition == IndicaTorPosition.BOTTOM_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (indicatorBottomDp * density);
        lp.rightMargin = indicatorPosition == IndicaTorPosition.BOTTOM_RIGHT ? (int) (10 * density) : 0;
        indicator.setLayoutParams(lp);
    }

    private void schedule() {
        removeCallbacks(autoNext);
        if (autoPlay && !paused && !destroyed && data.size() > 1) {
            postDelayed(autoNext, interval);
        }
    }

    /** Turns to the next page (the first after the last) over scrollDuration ms. */
    private void next() {
        int target = pager.getCurrentItem() + 1;
        if (target >= pageCount() || pager.getWidth() == 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(target < pageCount() ? target : 0, true);
            schedule();
            return;
        }
        lastDrag = 0;
        ValueAnimator turn = ValueAnimator.ofInt(0, pager.getWidth()).setDuration(scrollDuration);
        turn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (pager.isFakeDragging()) {
                    pager.fakeDragBy(lastDrag - value);
                }
                lastDrag = value;
            }
        });
        turn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
            }
        });
        turn.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoNext);
        super.onDetachedFromWindow();
    }
}
