// Stand-in for SmartRefreshLayout's header creator (api.DefaultRefreshHeaderCreater, name kept as the
// code writes it; not served by any registry).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b {
    /** Builds the header for a layout that is being constructed. */
    e a(Context context, RefreshLayout layout);
}
