/*
 * ViewPager transformer in which a page coming in from the right stays in place, growing and
 * fading in as it is swiped into view.
 */
package com.qy13.express.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时后一页缩放淡入
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position <= 0 || position >= 1) {
            // Pages one width or more away are hidden; the current page and the one leaving to the
            // left stay opaque at full size.
            view.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            view.setAlpha(1 - position);
            // Cancelling the slide keeps the page in place; at position 0.5 it is half transparent
            // and scaled to 0.875.
            view.setTranslationX(view.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
