// Stand-in for ImmersionBar's BarHide (com.gyf.barlibrary, not served by any registry).
package com.gyf.barlibrary;

/**
 * Only FLAG_HIDE_BAR exists in this stub; ImmersionBar's BarHide also has FLAG_HIDE_STATUS_BAR,
 * FLAG_HIDE_NAVIGATION_BAR and FLAG_SHOW_BAR.
 */
public enum BarHide {
    /** Hide the status bar and the navigation bar. */
    FLAG_HIDE_BAR
}
