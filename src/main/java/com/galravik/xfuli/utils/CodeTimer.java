/*
 * Runs a 60-second countdown on CountDownTimer. Each one-second tick writes the whole seconds left
 * onto the button, and onFinish restores the label and makes the button clickable again.
 */
package com.galravik.xfuli.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时: the button shows the seconds left and takes a click again after 60 s.
 */
public class CodeTimer extends CountDownTimer {
    private final TextView button;

    public CodeTimer(TextView button) {
        super(60000, 1000);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        // Only onFinish changes clickability, so making the button unclickable when the timer
        // starts is left to the caller.
        button.setClickable(true);
    }
}
