// Stand-in for LMBanners' page view creator (name kept as the code writes it; not served by any registry).
package com.allure.lbanners.a;

import android.content.Context;
import android.view.View;

import com.allure.lbanners.LMBanners;

public interface a_2<T> {
    /** Builds the view of page position (0-based) for item. */
    View a(LMBanners banners, Context context, int position, T item);
}
