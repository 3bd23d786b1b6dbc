// Stand-in for VerticalTabLayout 1.2.x ITabView and its TabBadge / TabIcon / TabTitle descriptions.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    /**
     * TabBadge and TabIcon are empty here, while the library's carry builders for badge text and
     * icon images.
     */
    class TabBadge {
    }

    class TabIcon {
    }

    class TabTitle {
        public final String content;
        public final int colorSelected, colorNormal;

        TabTitle(Builder b) {
            content = b.content;
            colorSelected = b.colorSelected;
            colorNormal = b.colorNormal;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFF44336, colorNormal = 0xFF757575;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
