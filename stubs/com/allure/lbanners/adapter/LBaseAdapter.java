// Stand-in for LMBanners' adapter.LBaseAdapter (not served by any registry): builds each page's view.
package com.allure.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.allure.lbanners.LMBanners;

public interface LBaseAdapter<T> {
    /** Builds the view of page position (0-based) for data. */
    View getView(LMBanners lBanners, Context context, int position, T data);
}
