// Stand-in for SmartRefreshLayout's api.DefaultRefreshHeaderCreater (not served by any registry): the header
// creator.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    /** Builds the header for a layout that is being constructed. */
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
