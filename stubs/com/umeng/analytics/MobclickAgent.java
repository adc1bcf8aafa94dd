// Stand-in for Umeng analytics' MobclickAgent (not served by any registry): records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
