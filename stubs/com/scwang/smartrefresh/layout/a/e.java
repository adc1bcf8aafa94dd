// Stand-in for SmartRefreshLayout's refresh header (api.RefreshHeader, names kept as the code writes them;
// not served by any registry). SmartRefreshLayout calls these while the user pulls and while it refreshes.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface e {
    View getView();

    com.scwang.smartrefresh.layout.b.c getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Header attached and measured: its height and the furthest the content can be pulled. */
    void a(g kernel, int height, int maxDragHeight);

    /** Horizontal drag; called only when a() returns true. */
    void a(float percentX, int offsetX, int offsetMax);

    /** Whether the header follows horizontal drags. */
    boolean a();

    /** Pulling: percent is offset / height and grows past 1 once the header is fully out. */
    void c(float percent, int offset, int height, int maxDragHeight);

    /** Springing back: same arguments as the pull. */
    void d(float percent, int offset, int height, int maxDragHeight);

    /** Let go past the header's height: the refresh is about to start. */
    void b(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh has started. */
    void c(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh finished; returns how many ms the header stays before it closes. */
    int a(RefreshLayout layout, boolean success);

    void a(RefreshLayout layout, com.scwang.smartrefresh.layout.b.b oldState, com.scwang.smartrefresh.layout.b.b newState);
}
