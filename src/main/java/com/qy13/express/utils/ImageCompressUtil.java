/*
 * Shrinks an image file in place. It reads only the bounds, downsamples by a power of two toward
 * maxSide, then rewrites the file as JPEG at falling quality until it fits maxSizeKb.
 */
package com.qy13.express.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩
 */
public class ImageCompressUtil {

    /**
     * 原地压缩：按最大宽高缩小，再降低 JPEG 质量直到不超过 maxSizeKb
     */
    public static void compressImgFileBySize(File file, int maxSizeKb, int maxSide) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        // A non-positive width means the file could not be decoded as an image, so it is left
        // untouched.
        if (opts.outWidth <= 0) {
            return;
        }
        if (file.length() <= maxSizeKb * 1024L && opts.outWidth <= maxSide && opts.outHeight <= maxSide) {
            return;
        }
        int sample = 1;
        // Doubles only while half the current sample still reaches maxSide: 4000x3000 with maxSide
        // 1080 gives sample 2, a 2000x1500 bitmap.
        while (opts.outWidth / (sample * 2) >= maxSide || opts.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) {
            return;
        }
        int quality = 90;
        do {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } catch (Exception e) {
                return;
            }
            quality -= 10;
        } while (file.length() > maxSizeKb * 1024L && quality > 10);
        bitmap.recycle();
    }
}
