// Stand-in for necer ndialog Util: dp to px.
package com.necer.ndialog;

import android.content.Context;

public class Util {
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
