// Stand-in for VerticalTabLayout's ITabView (not served by any registry): what a tab shows, and the tab's
// title, icon and badge descriptions.
package q.rorbin.verticaltablayout.widget;

/**
 * Declares only setTitle and setChecked, unlike the library's ITabView, which also sets and
 * returns icons, badges and backgrounds.
 */
public interface ITabView {
    ITabView setTitle(TabTitle title);

    /** Shows the tab as the selected one or not. */
    void setChecked(boolean checked);

    /** A badge on a tab; this stand-in draws none. */
    class TabBadge {
    }

    /** An icon on a tab; this stand-in draws none. */
    class TabIcon {
    }

    class TabTitle {
        final String content;
        final int colorSelected;
        final int colorNormal;
        final int textSize;

        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            textSize = builder.textSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFF000000;
            private int colorNormal = 0xFF000000;
            private int textSize = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            /** In sp. */
            public Builder setTextSize(int sp) {
                textSize = sp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
