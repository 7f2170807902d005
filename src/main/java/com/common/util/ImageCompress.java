/*
 * Decodes a picture from a content Uri in two passes. The first pass reads only its size; the
 * second decodes at the power-of-two sample size that brings the longer side to at most MAX_SIDE.
 * A separate method writes a bitmap to a JPEG file.
 */
package com.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picture through the content resolver, scaled down, and writes a bitmap to a file.
 */
public class ImageCompress {
    private static final int MAX_SIDE = 1920;

    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits: 4000x3000 gives 4000, then 2000,
        // then 1000 at inSampleSize 4, so about 1000x750 is decoded.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // A second stream is opened because the bounds pass consumed and closed the first one.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        return bitmap;
    }

    public static String savePhoto(Bitmap bitmap, String path, String name) throws IOException {
        File file = new File(path, name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        // Writes JPEG at quality 90 to path/name.jpg, replacing any file of that name.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }
}
