/*
 * Loads an image URL with Glide as a bitmap and shows it clipped to a circle. It overrides the
 * target's setResource so that the decoded bitmap is wrapped in a circular RoundedBitmapDrawable
 * before it reaches the view.
 */
package com.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideUtils {
    /**
     * Loads url into imageView cut to a circle; placeholder (may be null) shows meanwhile.
     */
    public static void showImageViewToCircle(final Context context, Drawable placeholder, String url, final ImageView imageView) {
        // centerCrop fills the view's box first, so the circle is cut from the middle of the
        // picture.
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replacing setResource means the view gets the circular drawable instead
                        // of the plain decoded bitmap.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
