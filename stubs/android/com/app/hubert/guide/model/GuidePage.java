// Stand-in for NewbieGuide 2.x GuidePage: highlighted views, the page layout and its inflate callback.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<View> mHighLights = new ArrayList<>();
    private int mLayoutResId;
    private OnLayoutInflatedListener mListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        mHighLights.add(view);
        return this;
    }

    /**
     * Takes only the layout, whereas NewbieGuide's setLayoutRes also takes ids of views in that
     * layout that close the page.
     */
    public GuidePage setLayoutRes(int resId) {
        mLayoutResId = resId;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mListener = listener;
        return this;
    }

    public List<View> getHighLights() {
        return mHighLights;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return mListener;
    }
}
