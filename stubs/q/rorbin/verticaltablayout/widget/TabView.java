// Stand-in for VerticalTabLayout's TabView (not served by any registry): one tab, a view that shows a title.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Unlike the library's TabView, implements no Checkable.
 */
public abstract class TabView extends FrameLayout implements ITabView {
    public TabView(Context context) {
        super(context);
    }
}
