// Stand-in for LMBanners' page change listener (name kept as the code writes it; not served by any registry).
package com.allure.lbanners;

public interface b_2 {
    /** Page position (0-based, in the data) is now shown. */
    void a(int position);
}
