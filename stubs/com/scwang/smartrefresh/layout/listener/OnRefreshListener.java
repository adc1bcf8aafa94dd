// Stand-in for SmartRefreshLayout's listener.OnRefreshListener (not served by any registry).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** The user pulled the content down past the header and let go. */
    void onRefresh(RefreshLayout refreshLayout);
}
