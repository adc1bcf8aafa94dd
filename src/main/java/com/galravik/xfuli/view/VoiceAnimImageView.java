/*
 * A chat voice bubble that takes its background from the message direction and pulses its alpha
 * while a voice plays. playVoice creates one ObjectAnimator lazily and reuses it. stopVoice
 * cancels the animator and restores full opacity.
 */
package com.galravik.xfuli.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galravik.xfuli.R;

/**
 * 语音消息播放时的动画：播放中循环闪烁，停止后恢复
 */
public class VoiceAnimImageView extends ImageView {
    /**
     * Defaults to false, so until setVoiceFrom is called, resetBackground uses the outgoing
     * bubble.
     */
    private boolean isFrom;
    private ObjectAnimator animator;

    public VoiceAnimImageView(Context context) {
        super(context);
    }

    public VoiceAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true 为收到的消息，false 为发出的消息，决定气泡背景
     */
    public void setVoiceFrom(boolean isFrom) {
        this.isFrom = isFrom;
        resetBackground();
    }

    public void resetBackground() {
        setBackgroundResource(isFrom ? R.drawable.kf_chatfrom_bg_normal : R.drawable.kf_chatto_bg_normal);
    }

    public void playVoice() {
        if (animator == null) {
            // Animates the alpha property from 1 to 0.3 over 500 ms and back again in reverse
            // mode. It repeats without end until it is cancelled.
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f);
            animator.setDuration(500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        // start would restart an animation that is already running, so isStarted keeps repeated
        // playVoice calls from jumping back to full opacity.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopVoice() {
        if (animator != null) {
            animator.cancel();
        }
        // cancel leaves alpha wherever the animation stopped, so full opacity is set explicitly.
        setAlpha(1f);
    }

    /**
     * 宽度，单位像素
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view is attached to a parent it has no layout params, so new ones with
        // wrap-content height are created.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        setLayoutParams(params);
    }
}
