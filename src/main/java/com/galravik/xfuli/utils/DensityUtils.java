/*
 * Reads the current display metrics and the framework's dimension resources to convert dp to
 * pixels and to report screen, status bar and navigation bar sizes.
 */
package com.galravik.xfuli.utils;

import android.content.Context;

/**
 * dp/px conversion and screen sizes, all in pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest. For example, 10 dp at density 2.75 is
        // 27.5, plus 0.5 is 28.0, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    // 0 when the system has no such dimension
    private static int getSystemDimen(Context context, String name) {
        // Looks up the framework's own dimen by name in the "android" package. getIdentifier
        // returns 0 when no such name exists.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
