/*
 * Implements Animator.AnimatorListener with four no-op callbacks, so a subclass overrides only the
 * ones it needs.
 */
package com.galravik.xfuli.adapter;

import android.animation.Animator;

/**
 * 动画监听，各回调默认空实现，只需重写 onAnimationEnd
 */
public class AnimatorEndListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Android calls this after onAnimationCancel as well, so code placed here runs whether the
     * animation finishes or is cancelled.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
