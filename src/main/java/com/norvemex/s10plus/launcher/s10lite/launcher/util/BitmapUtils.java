/*
 * Static helpers that turn image files into bitmaps and crop bitmaps to a circle. decodeBitmap
 * returns null on failure, and loadBitmap turns that null into an exception. The two sampling
 * helpers read only the bounds first, so the full image is never decoded at full size.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap helpers: decoding and the round icon shape.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The image cut to the round icon shape, its size the smaller side. */
    public static Bitmap toIconBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A fresh ARGB_8888 bitmap starts transparent, so every pixel outside the drawn circle
        // stays see-through.
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(icon).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return icon;
    }

    /** Decodes the file; null when it cannot be decoded. */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes the file; throws when it cannot be decoded. */
    public static Bitmap loadBitmap(String path) {
        Bitmap bitmap = decodeBitmap(path);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + path);
        }
        return bitmap;
    }

    /** Decodes the file sampled down to about the given size. */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Integer division floors each ratio and the smaller one wins, so both sides stay at least
        // the requested size. A 2160 x 3840 file asked for 1080 x 1920 gets 2, and a 4000 x 3000
        // file asked for 1080 x 1920 gets min(3, 1) = 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The sample size that brings bounds read with inJustDecodeBounds to about 360 x 640. */
    public static int computeSampleSize(BitmapFactory.Options options) {
        // Bounds of 1440 x 2560 give min(4, 4) = 4; bounds smaller than 360 x 640 give 0, which is
        // lifted to 1.
        return Math.max(1, Math.min(options.outWidth / 360, options.outHeight / 640));
    }
}
