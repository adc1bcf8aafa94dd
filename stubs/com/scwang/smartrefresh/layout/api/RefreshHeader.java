// Stand-in for SmartRefreshLayout's api.RefreshHeader (not served by any registry). SmartRefreshLayout calls
// these while the user pulls and while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Header attached and measured: its height and the furthest the content can be pulled. */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /** Horizontal drag; called only when isSupportHorizontalDrag() returns true. */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** Whether the header follows horizontal drags. */
    boolean isSupportHorizontalDrag();

    /** Pulling: percent is offset / height and grows past 1 once the header is fully out. */
    void onPulling(float percent, int offset, int height, int extendHeight);

    /** Springing back: same arguments as the pull. */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    /** Let go past the header's height: the refresh is about to start. */
    void onReleased(RefreshLayout layout, int height, int extendHeight);

    /** The refresh has started. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** The refresh finished; returns how many ms the header stays before it closes. */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
