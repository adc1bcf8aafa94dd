// Stand-in for SmartRefreshLayout's refresh kernel (api.RefreshKernel, name kept as the code writes it; not
// served by any registry). Headers only receive it.
package com.scwang.smartrefresh.layout.a;

public interface g {
}
