// Stand-in for SmartRefreshLayout's constant.SpinnerStyle (not served by any registry). Translate: the content
// moves down together with the header, the only style this stand-in lays out.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
