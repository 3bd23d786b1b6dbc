/*
 * Reads the framework's config_showNavigationBar boolean resource by name; when the resource id is
 * not found it returns false.
 */
package com.qy13.express.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 状态栏、导航栏
 */
public class StatusBarUtil {
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
