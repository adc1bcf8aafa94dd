// Stand-in for LMBanners' size helper (name kept as the code writes it; not served by any registry).
package com.allure.lbanners.c;

import android.content.Context;

public class a_2 {
    /** dp to px. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
