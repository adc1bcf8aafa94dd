/*
 * Writes debug logs only while a constant flag is on. msg may be any object, including null, which
 * String.valueOf prints as "null".
 */
package com.galravik.xfuli.utils;

import android.util.Log;

import com.galravik.xfuli.AppConstants;

/**
 * 日志，只在 AppConstants.DEBUG_MODE 打开时输出
 */
public class LogUtils {

    public static void d(String tag, Object msg) {
        if (AppConstants.DEBUG_MODE) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
