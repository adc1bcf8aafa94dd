/*
 * A pull-down header for SmartRefreshLayout that scales the loading image during the pull and runs
 * its frame animation only while refreshing. onStartAnimator starts the animation. onFinish stops
 * it, and a PullDownCanceled state also stops it through stopAnimation. The None state rewinds the
 * animation to frame 0, so the next refresh starts from the first frame. The image and the
 * animation are looked up once in the constructor and used by all of these callbacks.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.galravik.xfuli.R;
import com.galravik.xfuli.utils.LogUtils;

/**
 * Header variant that scales the loading image from the first float argument of onPulling and
 * starts the animation from onStartAnimator.
 */
public class RefreshHeadtwo extends LinearLayout implements RefreshHeader {
    /**
     * Kept as a field because onPulling rescales it on every pulling callback.
     */
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    public RefreshHeadtwo(Context context) {
        this(context, null);
    }

    public RefreshHeadtwo(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeadtwo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's children are attached to this view, so the lookup finds the image inside
        // this header.
        View inflate = View.inflate(getContext(), R.layout.view_refresh_head, this);
        loadingImage = (ImageView) inflate.findViewById(R.id.iv_loading);
        // This must be an AnimationDrawable or the cast throws. Only the start and stop paths
        // check it for null.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
    }


    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // Only the upper end is clamped. At 0.5 the image is half size. An over-pull of 1.4 is cut
        // to 1, so the image never grows past its natural size, and at 0 it shrinks to nothing.
        if (percent > 1) percent = 1;
        // Scaling uses the view's pivot, which defaults to its center, so the image grows outward
        // from the middle.
        loadingImage.setScaleX(percent);
        loadingImage.setScaleY(percent);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... ints) {

    }

    @Override
    public void onInitialized(RefreshKernel refreshKernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        LogUtils.d("hehe","startanimator");
        // The check keeps a repeated call from restarting a running animation.
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean b) {
        LogUtils.d("hehe","finish");
        // stopAnimation only stops when running, so finishing after a cancel does nothing extra.
        stopAnimation();
        // 0 asks the refresh layout for no extra delay before closing the header.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        LogUtils.d("hehe",newState);
        switch (newState) {
            case PullDownCanceled: {
                stopAnimation();
            }
            break;
            case None:{
                // stop() keeps the last frame it showed, so returning to None resets the image to
                // frame 0 before the next pull. This line has no null check, unlike the start and
                // stop paths.
                loadingAnimation.selectDrawable(0);
            }
            break;

        }
    }

    /**
     * Shared by onFinish and the cancel state; the running check makes repeated calls harmless.
     */
    private void stopAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }
}
