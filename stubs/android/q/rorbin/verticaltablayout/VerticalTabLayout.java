// Stand-in for VerticalTabLayout 1.2.x: a scrolling column of text tabs from a TabAdapter, one selected.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {
    private final LinearLayout mTabStrip;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final int mIndicatorColor;
    private int mSelected = -1;

    /**
     * The library's own attributes are ignored here, and the selected tab gets the theme accent as
     * a fill, where the library draws an indicator bar styled from those attributes.
     */
    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        mIndicatorColor = value.data;
    }

    /**
     * Only titles are read; the adapter's icons, badges and backgrounds, which the library shows
     * on each tab, are never asked for.
     */
    public void setTabAdapter(TabAdapter adapter) {
        mTabStrip.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.title = adapter.getTitle(i);
            tab.setText(tab.title.content);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            final int position = i;
            tab.setOnClickListener(v -> setTabSelected(position));
            mTabStrip.addView(tab, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mSelected = -1;
        check(0);
    }

    public void setTabSelected(int position) {
        if (position < 0 || position >= mTabStrip.getChildCount()) {
            return;
        }
        TabView tab = (TabView) mTabStrip.getChildAt(position);
        boolean changed = position != mSelected;
        check(position);
        for (OnTabSelectedListener l : mListeners) {
            if (changed) {
                l.onTabSelected(tab, position);
            } else {
                l.onTabReselected(tab, position);
            }
        }
    }

    private void check(int position) {
        mSelected = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TabView tab = (TabView) mTabStrip.getChildAt(i);
            ITabView.TabTitle t = tab.title;
            tab.setTextColor(i == position ? t.colorSelected : t.colorNormal);
            tab.setBackgroundColor(i == position ? mIndicatorColor : Color.TRANSPARENT);
            tab.setSelected(i == position);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
