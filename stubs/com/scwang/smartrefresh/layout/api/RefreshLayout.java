// Stand-in for SmartRefreshLayout's api.RefreshLayout (not served by any registry): the layout as the header
// creator and the header callbacks see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    // The header creator turns these two switches off on every layout. Their meaning is not
    // visible from the callers and this stand-in has nothing they could switch, so both only
    // return the layout.
    RefreshLayout A(boolean enabled);

    RefreshLayout v(boolean enabled);
}
