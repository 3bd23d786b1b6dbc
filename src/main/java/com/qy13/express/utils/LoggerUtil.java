/*
 * Forwards a tagged debug message to Android's Log.d.
 */
package com.qy13.express.utils;

import android.util.Log;

/**
 * 日志
 */
public class LoggerUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
