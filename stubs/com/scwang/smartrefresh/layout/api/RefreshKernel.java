// Stand-in for SmartRefreshLayout's api.RefreshKernel (not served by any registry). Headers only receive it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
