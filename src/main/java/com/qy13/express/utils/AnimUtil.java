/*
 * Press feedback that shrinks a view and springs it back.
 */
package com.qy13.express.utils;

import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * 点击缩放动画
 */
public class AnimUtil {
    /**
     * repeat 为重复次数，-1 一直重复，直到 view 的动画被清除
     */
    public static void scale(View view, int repeat) {
        // Scales to 90% about the view's center over 300 ms; REVERSE plays each repeat backward,
        // so repeat 1 shrinks and restores in 600 ms.
        ScaleAnimation anim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setRepeatCount(repeat);
        anim.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(anim);
    }
}
