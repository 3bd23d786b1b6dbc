/*
 * Measures and empties cache directories. getCacheSize walks each given file tree with
 * getFolderSize and formats the byte total. The clean methods pass the internal, external or given
 * directories to deleteFilesByDirectory, which removes their contents but keeps the directories
 * themselves.
 */
package com.qy13.express.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    public static String getCacheSize(File... files) throws Exception {
        long size = 0;
        for (File file : files) {
            // Null or missing entries add 0, so an absent external cache can still be passed.
            size += getFolderSize(file);
        }
        return getFormatSize(size);
    }

    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        deleteFilesByDirectory(context.getExternalCacheDir());
    }

    public static void cleanCustomCache(String... paths) {
        for (String path : paths) {
            deleteFilesByDirectory(new File(path));
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的文件（保留目录本身）；是文件时删除该文件
     */
    private static void deleteFilesByDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles gives null for a plain file, which is deleted here; for a directory, each
        // child is emptied recursively and then deleted.
        if (children == null) {
            dir.delete();
            return;
        }
        for (File child : children) {
            deleteFilesByDirectory(child);
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        // Example: 1536 bytes gives 1.50KB and 3145728 gives 3.00MB; anything under 1024 is
        // printed as whole bytes.
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format("%.2fKB", kb);
        }
        return String.format("%.2fMB", kb / 1024);
    }
}
