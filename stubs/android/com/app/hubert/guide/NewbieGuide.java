// Stand-in for NewbieGuide 2.x: shows guide pages once per label as a dimmed overlay over the activity's content.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity mActivity;
        private String mLabel;
        private boolean mAlwaysShow;
        private final List<GuidePage> mPages = new ArrayList<>();
        private final Controller mController = new Controller();

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setLabel(String label) {
            mLabel = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            mAlwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            mPages.add(page);
            return this;
        }

        /**
         * Returns nothing and uses a null label as the preference key without complaint, whereas
         * NewbieGuide's show returns a Controller and throws when setLabel was never called.
         */
        public void show() {
            SharedPreferences sp = mActivity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            if (!mAlwaysShow && sp.getBoolean(mLabel, false)) {
                return;
            }
            sp.edit().putBoolean(mLabel, true).apply();
            showPage(0);
        }

        private void showPage(final int index) {
            if (index >= mPages.size()) {
                return;
            }
            final GuidePage page = mPages.get(index);
            final ViewGroup content = mActivity.findViewById(android.R.id.content);
            final FrameLayout layer = new FrameLayout(mActivity) {
                private final Paint clear = new Paint();

                @Override
                protected void onDraw(Canvas canvas) {
                    canvas.drawColor(0xb2000000);
                    clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    int[] me = new int[2], at = new int[2];
                    getLocationInWindow(me);
                    for (View v : page.getHighLights()) {
                        if (v != null) {
                            v.getLocationInWindow(at);
                            int x = at[0] - me[0], y = at[1] - me[1];
                            canvas.drawRect(x, y, x + v.getWidth(), y + v.getHeight(), clear);
                        }
                    }
                }
            };
            layer.setWillNotDraw(false);
            layer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            layer.setOnClickListener(v -> {
                content.removeView(layer);
                showPage(index + 1);
            });
            // A page with no layout set inflates resource 0 here and fails, whereas NewbieGuide
            // skips inflating and shows only the highlights.
            View view = LayoutInflater.from(mActivity).inflate(page.getLayoutResId(), layer, false);
            layer.addView(view);
            content.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, mController);
            }
        }
    }
}
