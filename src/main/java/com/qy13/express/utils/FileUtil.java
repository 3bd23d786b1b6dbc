/*
 * Builds a named subdirectory under the app's internal cache, creates it when missing, and returns
 * its absolute path.
 */
package com.qy13.express.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件路径
 */
public class FileUtil {
    /**
     * 缓存目录下的子目录，不存在时创建
     */
    public static String getCachePath(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
