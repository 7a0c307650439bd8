/*
 * Wraps the base crop view under the method names the cropper screen calls, and keeps the last
 * bitmap so the crop window can be reset by setting it again. Each method forwards to one
 * base-class call.
 */
package com.norvemex.s10plus.launcher.s10lite.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The wallpaper cropper's view: edmodo's crop view under the names the cropper screen calls.
 */
public class CropImageView extends com.edmodo.cropper.CropImageView {
    /**
     * Set only by setCropBitmap; resetCropWindow depends on it.
     */
    private Bitmap bitmap;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public void fixAspectRatio() {
        setFixedAspectRatio(true);
    }

    public void setAspect(int x, int y) {
        // x and y form a ratio such as 16 and 9; fixAspectRatio turns the lock on separately.
        setAspectRatio(x, y);
    }

    /** Puts the crop window back over the whole image. */
    public void resetCropWindow() {
        // Does nothing until setCropBitmap has stored a bitmap.
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    /** Sets when the guidelines show (0 never, 1 while touched, 2 always) and resets the window. */
    public void setMode(int mode) {
        setGuidelines(mode);
        resetCropWindow();
    }

    /** The part of the image inside the crop window. */
    public Bitmap getBitmap() {
        return getCroppedImage();
    }
}
