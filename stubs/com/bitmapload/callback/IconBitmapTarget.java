/*
 * Stand-in for the image loader's icon target (its library is not to be had): a Picasso target
 * whose loaded bitmap becomes the icon.
 */
package com.bitmapload.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public interface IconBitmapTarget extends Target {
    void setIconBitmap(Bitmap bitmap);

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setIconBitmap(bitmap);
    }

    @Override
    default void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
