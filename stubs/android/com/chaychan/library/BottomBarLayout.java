// Stand-in for chaychan BottomBarLayout: a row of BottomBarItems from the layout XML, one selected at a time.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener mListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomBarItem) {
                final BottomBarItem item = (BottomBarItem) getChildAt(i);
                final int position = mItems.size();
                mItems.add(item);
                item.setOnClickListener(v -> {
                    int previous = mCurrentItem;
                    select(position);
                    if (mListener != null) {
                        mListener.onItemSelected(item, previous, position);
                    }
                });
            }
        }
        select(mCurrentItem);
    }

    private void select(int position) {
        mCurrentItem = position;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setSelected(i == position);
        }
    }

    public BottomBarItem getBottomItem(int position) {
        return mItems.get(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
