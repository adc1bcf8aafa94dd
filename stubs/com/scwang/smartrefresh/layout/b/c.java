// Stand-in for SmartRefreshLayout's spinner style (constant.SpinnerStyle, name kept as the code writes it;
// not served by any registry). Translate: the content moves down together with the header, the only
// style this stand-in lays out.
package com.scwang.smartrefresh.layout.b;

public enum c {
    Translate
}
