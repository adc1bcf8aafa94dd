// Stand-in for VerticalTabLayout's TabAdapter (not served by any registry): describes the tabs that
// VerticalTabLayout.setTabAdapter builds.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    /** A drawable resource for the tab's background, 0 for none. */
    int getBackground(int position);
}
