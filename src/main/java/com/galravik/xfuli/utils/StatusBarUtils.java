/*
 * Applies one of three status bar styles to an activity, or releases them, through ImmersionBar.
 * Each method starts a fresh ImmersionBar.with(activity) chain: the style methods end in init(),
 * and resetStatusBar calls destroy().
 */
package com.galravik.xfuli.utils;

import android.app.Activity;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.galravik.xfuli.R;

/**
 * 状态栏沉浸式的封装
 */

public class StatusBarUtils {


    /**
     * 设置沉浸式状态栏
     * @param activity
     */
    public static void setStatusBarColor(Activity activity){
        // fitsSystemWindows(true) keeps content clear of the colored bar; the transparent and
        // hidden variants pass false, so content is laid out under the bar area.
        ImmersionBar.with(activity).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true,0.2f).fitsSystemWindows(true).init();
    }

    /**
     * 设置透明状态栏
     * @param activity
     */
    public static void setTransparentStatusBar(Activity activity){
        ImmersionBar.with(activity).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).transparentStatusBar().init();
    }

    /**
     * 隐藏状态栏
     * @param activity
     */
    public static void setHideStatusBar(Activity activity){
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).init();
    }

    /**
     * 重置状态栏设置
     * @param activity
     */
    public static void resetStatusBar(Activity activity){
        ImmersionBar.with(activity).destroy();
    }
}
