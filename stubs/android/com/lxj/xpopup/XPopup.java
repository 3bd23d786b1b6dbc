// Stand-in for XPopup 1.x: an attach-list popup (icon + text rows) anchored under a view.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    private final Context mContext;
    private String[] mData;
    private int[] mIcons;
    private OnSelectListener mListener;
    private View mAtView;

    private XPopup(Context context) {
        mContext = context;
    }

    public static XPopup get(Context context) {
        return new XPopup(context);
    }

    public XPopup asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
        mData = data;
        mIcons = iconIds;
        mListener = listener;
        return this;
    }

    public XPopup atView(View view) {
        mAtView = view;
        return this;
    }

    public void show() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(mData[i]);
            item.setTextColor(Color.DKGRAY);
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(pad, pad, pad * 2, pad);
            item.setCompoundDrawablePadding(pad);
            item.setCompoundDrawablesWithIntrinsicBounds(mIcons == null ? 0 : mIcons[i], 0, 0, 0);
            item.setOnClickListener(v -> {
                popup.dismiss();
                mListener.onSelect(position, mData[position]);
            });
            list.addView(item);
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setElevation(8 * mContext.getResources().getDisplayMetrics().density);
        popup.showAsDropDown(mAtView);
    }
}
