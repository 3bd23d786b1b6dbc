// Stand-in for VerticalTabLayout 1.2.x TabView: one text tab.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.TextView;

public class TabView extends TextView {
    public ITabView.TabTitle title;

    public TabView(Context context) {
        super(context);
    }
}
