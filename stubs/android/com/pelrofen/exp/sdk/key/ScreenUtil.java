// Stand-in for the courier-bill scanner SDK's ScreenUtil: dp to px.
package com.pelrofen.exp.sdk.key;

import android.content.Context;

public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
