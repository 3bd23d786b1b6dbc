/*
 * Plain View subclass with only a context constructor; it adds no drawing of its own.
 */
package com.qy13.express.utils;

import android.content.Context;
import android.view.View;

/**
 * ViewPager 圆点指示器
 */
public class CirclePageIndicator extends View {
    public CirclePageIndicator(Context context) {
        super(context);
    }
}
