// Stand-in for YViewPager (cn.youngkaaa.yviewpager, not served by any registry): the support ViewPager as
// the layouts declare it. It pages horizontally; the vertical direction the library takes from an XML
// attribute is not read.
package cn.youngkaaa.yviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class YViewPager extends ViewPager {
    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
