/*
 * A pull-down header for SmartRefreshLayout that runs a frame animation on a loading image. The
 * constructor inflates the header layout into this view and takes the animation from the image's
 * background. onPulling starts the animation. onFinish stops it, and so does onStateChanged when
 * the new state is PullDownCanceled. Both go through stopAnimation. The other callbacks do
 * nothing, and the header returns itself as its view.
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

public class RefreshHead extends LinearLayout implements RefreshHeader {
    /**
     * Set once in the constructor and shared by onPulling, which starts it, and stopAnimation,
     * which stops it.
     */
    private AnimationDrawable loadingAnimation;

    public RefreshHead(Context context) {
        this(context,null);
    }

    public RefreshHead(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RefreshHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // returned view is this header and the lookup below searches its children.
        View inflate = inflate(getContext(), R.layout.view_refresh_head, this);
        ImageView loadingImage = (ImageView) inflate.findViewById(R.id.iv_loading);
        // The cast expects the image's background to be an AnimationDrawable. A different drawable
        // type throws ClassCastException here, while a null background leaves the field null,
        // which the later null checks allow.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

    }



    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // onPulling is called again for each drag step, so the running check starts the animation
        // only on the first call of a pull.
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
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
        // The header is itself the view that the refresh layout places above the content.
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content as it is pulled.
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

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean b) {
        // Used by both finish and cancel, so the running check inside makes a second stop
        // harmless.
        stopAnimation();
        // The refresh layout reads this as the delay in milliseconds before it closes the header;
        // 0 adds none.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, which is why onHorizontalDrag is left empty.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        LogUtils.d("hehe",newState);
        // Only the new state is checked. PullDownCanceled stops the animation;
        // every other state leaves it as it is.
        switch (newState) {
            case PullDownCanceled: {
                stopAnimation();
            }
            break;
        }
    }

    /**
     * stop() leaves the current frame showing, so the next pull resumes from whatever frame was
     * last drawn.
     */
    private void stopAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }
}
