// Stand-in for LMBanners' transformer.TransitionEffect (not served by any registry), the horizontal transition
// effects. Default: the pages slide, the only effect the code uses.
package com.allure.lbanners.transformer;

public enum TransitionEffect {
    Default
}
