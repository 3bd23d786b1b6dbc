// Stand-in for chaychan BottomBarItem: a vertical icon + text tab with an unread-count badge.
package com.chaychan.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {
    private TextView mBadge;

    /**
     * This stub ignores the custom icon and text attributes and takes its children from the layout
     * XML, unlike the library, which builds its own icon and title from those attributes.
     */
    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setUnreadNum(int num) {
        if (mBadge == null) {
            mBadge = new TextView(getContext());
            mBadge.setTextColor(Color.WHITE);
            mBadge.setTextSize(10);
            mBadge.setGravity(Gravity.CENTER);
            int pad = (int) (4 * getResources().getDisplayMetrics().density);
            mBadge.setPadding(pad, 0, pad, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(100);
            mBadge.setBackground(bg);
            getOverlay().add(mBadge);
        }
        mBadge.setText(num > 99 ? "99+" : String.valueOf(num));
        mBadge.setVisibility(num > 0 ? VISIBLE : GONE);
        placeBadge();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        placeBadge();
    }

    private void placeBadge() {
        if (mBadge == null) {
            return;
        }
        mBadge.measure(0, 0);
        int w = Math.max(mBadge.getMeasuredWidth(), mBadge.getMeasuredHeight());
        View icon = getChildAt(0);
        int x = icon == null ? getWidth() - w : icon.getRight() - w / 2;
        int y = icon == null ? 0 : icon.getTop();
        mBadge.layout(x, y, x + w, y + mBadge.getMeasuredHeight());
    }
}
