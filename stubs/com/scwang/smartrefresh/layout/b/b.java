// Stand-in for SmartRefreshLayout's refresh state (constant.RefreshState, name kept as the code writes it;
// not served by any registry).
package com.scwang.smartrefresh.layout.b;

public enum b {
    None, PullDownToRefresh, PullDownCanceled, ReleaseToRefresh, Refreshing, RefreshFinish
}
