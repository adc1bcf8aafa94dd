/*
 * Draws and drives an index bar for a host ListView: a translucent track at the right edge with
 * one label per adapter section, and a centered bubble for the section under the finger. The host
 * forwards size changes, drawing and touch events. A touch's y coordinate picks a section, the
 * adapter's SectionIndexer turns it into an entry index, and the list jumps there. Visibility
 * moves through hidden, fading in, visible and fading out, driven by one Handler message that
 * updates alpha about every 10 ms and invalidates the list to repaint. The Handler uses its
 * no-argument constructor, so it binds to the looper of the thread that creates the overlay.
 */
package com.galravik.xfuli.view.indexable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A pinyin fast scroll bar for ListView.
 *
 * pinyin 标出 拼音快速定位条
 */
public class FastScrollOverlay {
    /**
     hidden
     */
    private static final int STATE_HIDDEN = 0;
    /**
     fade in
     */
    private static final int STATE_FADING_IN = 1;
    /**
     visible
     */
    private static final int STATE_VISIBLE = 2;
    /**
     fade out
     */
    private static final int STATE_FADING_OUT = 3;

    /**
     * Sizes below derive from these in the constructor; with density 3, indexWidth is 60 px and
     * both paddings are 15 px.
     */
    private float density;
    private float scaledDensity;
    /**
     * Set only by onSizeChanged; the bubble is centered within viewWidth by viewHeight.
     */
    private int viewHeight;
    private int viewWidth;
    // Width of index
    private float indexWidth;
    // Padding for track area
    private float trackPadding;
    // Padding for bubble
    private float bubblePadding;
    // Track bound
    private RectF trackRect;
    // Current alpha
    private float alpha;
    // Current selected section index
    private int selectedIndex = -1;
    // If touch on bar
    private boolean dragging = false;

    private ListView listView = null;
    /**
     * Stays null unless setAdapter receives a SectionIndexer; onTouch calls it unchecked, so such
     * an adapter must be in place before the bar can be touched.
     */
    private SectionIndexer sectionIndexer = null;
    /**
     * Captured once in setAdapter; later changes to the adapter's sections are not seen until
     * setAdapter runs again.
     */
    private String[] sections = null;
    private int state = STATE_HIDDEN;
    /**
     * Every message advances the animation by one step, and the current state, not the message,
     * decides what that step does.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (state) {
                case STATE_FADING_IN:
                    // Fade in
                    alpha += (1.0f - alpha) * 0.2;
                    // Alpha eases toward 1: starting at 0 it goes 0.2, 0.36, 0.488 and so on,
                    // passing 0.9 on the 11th step (1 - 0.8^11 ≈ 0.914), about 110 ms in.
                    if (alpha > 0.9) {
                        alpha = 1.0f;
                        // setState(VISIBLE) removes pending messages, but the scheduleStep below
                        // posts one more. That message hits the VISIBLE case and starts the
                        // fade-out, so the bar never stays visible without a drag.
                        setState(STATE_VISIBLE);
                    }

                    listView.invalidate();
                    scheduleStep(10);
                    break;
                // While a drag holds VISIBLE, setState has already removed pending messages, so
                // this case only runs from the extra step posted after fading in.
                case STATE_VISIBLE:
                    setState(STATE_FADING_OUT);
                    break;
                case STATE_FADING_OUT:
                    // Fade out
                    alpha -= alpha * 0.2;
                    // Alpha loses a fifth per step: 1, 0.8, 0.64 and so on, dropping under 0.1
                    // after 11 steps (0.8^11 ≈ 0.086).
                    if (alpha < 0.1) {
                        alpha = 0.0f;
                        // The step scheduled below still arrives after HIDDEN; no case matches
                        // that state, so the loop ends there.
                        setState(STATE_HIDDEN);
                    }

                    listView.invalidate();
                    scheduleStep(10);
                    break;
            }
        }
    };

    /**
     * Takes the list's current adapter right away, and later adapters arrive through setAdapter.
     * trackRect stays null until onSizeChanged runs.
     */
    public FastScrollOverlay(Context context, ListView listView) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        setAdapter(this.listView.getAdapter());
        indexWidth = 20 * density;
        trackPadding = 5 * density;
        bubblePadding = 5 * density;
    }

    /**
     * Nothing is drawn while hidden; otherwise trackRect must already exist. The track and letters
     * scale with alpha, while the bubble keeps a fixed opacity.
     */
    public void drawOverlay(Canvas canvas) {
        if (this.state == STATE_HIDDEN)
            return;
        Paint trackPaint = new Paint();
        trackPaint.setColor(Color.WHITE);
        trackPaint.setAlpha((int) (64 * alpha));
        trackPaint.setAntiAlias(true);
        canvas.drawRoundRect(trackRect, 5 * density, 5 * density, trackPaint);

        if (this.sections != null && this.sections.length > 0) {
            // Draw the index
            if (this.selectedIndex >= 0) {
                // Show bubble
                Paint shadowPaint = new Paint();
                shadowPaint.setColor(Color.BLACK);
                shadowPaint.setAlpha(96);
                shadowPaint.setAntiAlias(true);
                shadowPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

                Paint bubblePaint = new Paint();
                bubblePaint.setColor(Color.WHITE);
                bubblePaint.setAntiAlias(true);
                bubblePaint.setTextSize(30 * scaledDensity);

                // The bubble is a square whose side is the 30sp text line height plus
                // bubblePadding on both sides, centered in the view.
                float textWidth = bubblePaint.measureText(this.sections[selectedIndex]);
                float padding = bubblePadding * 2;
                float bubbleSize = padding + (bubblePaint.descent() - bubblePaint.ascent());
                RectF bubbleRect = new RectF((viewWidth - bubbleSize) / 2,
                        (viewHeight - bubbleSize) / 2, (viewWidth - bubbleSize) / 2 + bubbleSize,
                        (viewHeight - bubbleSize) / 2 + bubbleSize);
                canvas.drawRoundRect(bubbleRect, 5 * density, 5 * density, shadowPaint);
                // The label is centered horizontally in the bubble, with its baseline at top +
                // padding - ascent; the ±1 terms shift it by one pixel.
                canvas.drawText(this.sections[this.selectedIndex], bubbleRect.left
                                + ((bubbleSize - textWidth) / 2) - 1, bubbleRect.top + bubblePadding
                                - bubblePaint.ascent() + 1,
                        bubblePaint);
            }

            // Draw letters
            Paint letterPaint = new Paint();
            letterPaint.setColor(Color.parseColor("#e8171f"));
            letterPaint.setAlpha((int) (255 * alpha));
            letterPaint.setAntiAlias(true);
            // The track height minus both paddings is split evenly among the sections; with a 970
            // px track, 15 px padding and 27 sections, each slot is (970 - 30) / 27 ≈ 34.8 px.
            float sectionHeight = (trackRect.height() - 2 * trackPadding)
                    / sections.length;
            float paddingTop = (sectionHeight - (letterPaint.descent() - letterPaint
                    .ascent())) / 2;

            for (int i = 0; i < this.sections.length; i++) {
                // In both adapters shown here, slot 0 holds the multi-character label from
                // getSections, so it is drawn at 8sp against 12sp for the single letters.
                if (i == 0) {
                    letterPaint.setTextSize(8 * scaledDensity);
                } else {
                    letterPaint.setTextSize(12 * scaledDensity);
                }
                // Each label is centered within indexWidth, and its baseline sits paddingTop below
                // the top of its slot.
                float paddingLeft = (indexWidth - letterPaint
                        .measureText(this.sections[i])) / 2;
                canvas.drawText(this.sections[i], paddingLeft + trackRect.left,
                        trackRect.top + trackPadding + i * sectionHeight
                                + paddingTop - letterPaint.ascent(), letterPaint);
            }
        }
    }

    /**
     * Call it when touch events occur.
     *
     * @param event
     * @return
     */
    public boolean onTouch(MotionEvent event) {
        // Returns true only when the bar consumes the event, and the host then skips its own
        // handling.
        boolean ret = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If FastScrollOverlay is visible and inside X bound, response
                // to the touch, and consume the event.
                if (this.state != STATE_HIDDEN
                        && this.isInside(event.getX(), event.getY())) {
                    // Only a press inside the track while the bar is not hidden, mid-fade
                    // included, starts a drag. Setting VISIBLE cancels pending fade steps, so the
                    // bar holds its current opacity until the finger lifts.
                    setState(STATE_VISIBLE);
                    dragging = true;
                    selectedIndex = sectionAt(event.getY());
                    int position = sectionIndexer
                            .getPositionForSection(selectedIndex);
                    // The indexer returns an entry index, one less than the list position because
                    // the header occupies position 0. A result of 0 is left unchanged, so the list
                    // goes to its first row.
                    if (position > 0) {
                        position = position + 1;
                    }
                    listView.setSelection(position);
                    ret = true;
                }
                break;
            // ACTION_UP is never consumed, so the list still receives it. The bubble is cleared,
            // and a visible bar starts its 3-second hold before dimming.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    selectedIndex = -1;
                }
                if (this.state == STATE_VISIBLE)
                    setState(STATE_FADING_OUT);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once dragging, every move is consumed, even outside the track, so the list does
                // not scroll under the finger; only moves inside the track change the selection.
                if (dragging) {
                    if (this.isInside(event.getX(), event.getY())) {
                        selectedIndex = sectionAt(event.getY());
                        int position = sectionIndexer
                                .getPositionForSection(selectedIndex);
                        if (position > 0) {
                            position = position + 1;
                        }
                        listView.setSelection(position);
                    }

                    // Consume the event because user is using the bar
                    ret = true;
                }
                break;
        }
        return ret;
    }

    /**
     * Builds the track as a strip indexWidth wide, inset by trackPadding from the right, top and
     * bottom edges. For w = 1080, h = 1000 and density 3 it spans x 1005 to 1065 and y 15 to 985.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;

        trackRect = new RectF(w - trackPadding - indexWidth, trackPadding, w
                - trackPadding, h - trackPadding);
    }

    /**
     * Show the bar.
     */
    public void show() {
        // From HIDDEN this starts a fade-in, and during a fade-out it resets alpha to 1 and
        // restarts the 3-second hold. While fading in or visible, it does nothing.
        if (this.state == STATE_HIDDEN)
            this.setState(STATE_FADING_IN);
        else if (this.state == STATE_FADING_OUT)
            this.setState(STATE_FADING_OUT);
    }

    /**
     * Hide the bar.
     */
    public void hide() {
        // Only a VISIBLE bar moves to FADING_OUT, which still waits 3 seconds before dimming; a
        // bar that is fading in is left alone.
        if (this.state == STATE_VISIBLE)
            this.setState(STATE_FADING_OUT);
    }

    /**
     * Set the adapter for index generation.
     *
     * @param adapter
     */
    public void setAdapter(Adapter adapter) {
        // An adapter that is not a SectionIndexer leaves the previous indexer and sections in
        // place.
        if (adapter instanceof SectionIndexer) {
            sectionIndexer = (SectionIndexer) adapter;
            sections = (String[]) sectionIndexer.getSections();
        }
    }

    private void setState(int state) {
        // Values outside 0 to 3 are ignored.
        if (state < STATE_HIDDEN || state > STATE_FADING_OUT)
            return;

        this.state = state;

        switch (this.state) {
            case STATE_HIDDEN:
                handler.removeMessages(0);
                break;
            case STATE_FADING_IN:
                alpha = 0;
                scheduleStep(0);
                break;
            case STATE_VISIBLE:
                handler.removeMessages(0);
                break;
            case STATE_FADING_OUT:
                // Fading out first holds alpha at 1, and the first decay step runs only after 3000
                // ms.
                alpha = 1.0f;
                scheduleStep(3000);
                break;
        }
    }

    /**
     * Detect if the point is inside the hot X bound.
     *
     * @param x
     * @param y
     * @return
     */
    public boolean isInside(float x, float y) {
        // Only the left edge and the vertical span are tested, inclusively, so any x at or beyond
        // trackRect.left counts as inside.
        if (x >= trackRect.left && y >= trackRect.top
                && y <= trackRect.top + trackRect.height())
            return true;

        return false;
    }

    /**
     * Maps y to a slot: above the top padding gives 0, at or below the bottom padding gives the
     * last section, the first slot itself gives -1, and anything else gives floor((y - top -
     * padding) / slot height). With top 15, padding 15 and 34.8 px slots, y = 100 gives (100 - 30)
     * / 34.8 ≈ 2.01, which is section 2, while y = 50 lies in the first slot and gives -1. A -1
     * draws no bubble, and the adapters here return 0 for it.
     */
    private int sectionAt(float y) {
        if (sections == null || sections.length == 0)
            return 0;

        if (y < trackRect.top + trackPadding)
            return 0;

        if (y >= trackRect.top + trackRect.height() - trackPadding)
            return sections.length - 1;

        if (y <= trackRect.top + trackPadding + (trackRect.height() - 2 * trackPadding) / sections.length)
            return -1;

        return (int) ((y - trackRect.top - trackPadding) / ((trackRect.height() - 2 * trackPadding) / sections.length));
    }

    /**
     * Removing before posting keeps at most one step message pending, so state changes and handler
     * steps never stack up.
     */
    private void scheduleStep(long delay) {
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }
}
