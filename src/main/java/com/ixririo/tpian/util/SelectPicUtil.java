/*
 * Starts either the camera or the Matisse picker for the caller's activity.
 */
package com.ixririo.tpian.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.Matisse;

import java.io.File;

/**
 * Request code 2 opens the camera, which writes into tempUri; any other opens the picture picker.
 * The result reaches the activity's onActivityResult under the same code.
 */
public class SelectPicUtil {
    public static Uri tempUri;

    public static void selectPic(Activity activity, int count, int requestCode) {
        if (requestCode == 2) {
            // The same file is reused, so each camera shot replaces the previous one and tempUri
            // points to the latest.
            File file = new File(activity.getFilesDir(), "camera.jpg");
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            tempUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            // The grants let the camera app write and read the private file through the Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Matisse.from(activity).maxSelectable(count).forResult(requestCode);
        }
    }
}
