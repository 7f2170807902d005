/*
 * Two-pass decode of an image file: the bounds pass reads the size, and the second pass decodes at
 * the chosen sample size, returning null if the file cannot be decoded.
 */
package com.ixririo.tpian.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /**
     * Loads the picture at path scaled down by powers of two until it fits width x height.
     */
    public static Bitmap createBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // For example, 3000x2000 into 800x600 gives 3000, then 1500, then 750 by 500 at sample
        // size 4, so about 750x500 is decoded.
        while (options.outWidth / options.inSampleSize > width || options.outHeight / options.inSampleSize > height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
