/*
 * Feeds the vertical tab strip from a list of tag names. getTitle builds each tab's title from its
 * name with two text colors, white and maincolor, while background, icon and badge are left unset.
 */
package com.qy13.express.ui.tmpl;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.qy13.express.R;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class SignTagAdapter implements TabAdapter {
    private List<String> mTagNames;
    private Context mContext;

    public SignTagAdapter(Context context, List<String> titles) {
        // The list is kept by reference, so the tab strip reads SignActivity's mTagsName directly.
        mTagNames = titles;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs instead of throwing.
        return mTagNames == null ? 0 : mTagNames.size();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        return new ITabView.TabTitle.Builder().setContent(mTagNames.get(position)).setTextColor(ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.maincolor)).build();
    }

    @Override
    public int getBackground(int position) {
        // Every tab gets the same background value of -1.
        return -1;
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        return null;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }
}
