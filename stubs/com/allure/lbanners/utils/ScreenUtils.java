// Stand-in for LMBanners' utils.ScreenUtils (not served by any registry).
package com.allure.lbanners.utils;

import android.content.Context;

public class ScreenUtils {
    /** dp to px. */
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
