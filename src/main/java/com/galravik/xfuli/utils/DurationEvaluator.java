/*
 * Implements a TypeEvaluator for Float animations that moves from start to end along a cubic
 * ease-out curve, so the value changes quickly at first and slowly near the end.
 */
package com.galravik.xfuli.utils;

import android.animation.TypeEvaluator;

/**
 * 减速（cubic ease-out）估值器：时间按 setDuration 的毫秒数换算，默认 300ms
 */
public class DurationEvaluator implements TypeEvaluator<Float> {
    private float duration = 300f;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // elapsed time in ms, eased as c * ((t / d - 1)^3 + 1) + b
        float t = fraction * duration;
        float p = t / duration - 1;
        // At fraction 0.5, p = -0.5 and the factor is 1 - 0.125 = 0.875, so an animation from 0 to
        // 100 is at 87.5 halfway through.
        return startValue + (endValue - startValue) * (p * p * p + 1);
    }
}
