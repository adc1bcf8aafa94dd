// Stand-in for LMBanners' page change listener (not served by any registry; its real name is not known here).
package com.allure.lbanners;

public interface OnPageChangedListener {
    /** Page position (0-based, in the data) is now shown. */
    void onPageChanged(int position);
}
