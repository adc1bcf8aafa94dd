// Stand-in for LMBanners' horizontal transition effects (name kept as the code writes it; not served by any
// registry). Default: the pages slide, the only effect the code uses.
package com.allure.lbanners.b;

public enum k {
    Default
}
