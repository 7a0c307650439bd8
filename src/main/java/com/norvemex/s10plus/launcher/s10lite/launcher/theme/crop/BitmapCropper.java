/*
 * Copies a rectangle of a bitmap into a new bitmap of the rectangle's size and config; null or
 * recycled input gives null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class BitmapCropper {

    public abstract Bitmap transform();

    public final Bitmap crop(Bitmap bitmap, Rect rect) {
        Bitmap r = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap.Config config = bitmap.getConfig();
            Bitmap result = Bitmap.createBitmap(rect.width(), rect.height(), config);
            Canvas canvas = new Canvas(result);
            // Offsetting by the rect's corner puts it at (0,0); rect (10,20,60,70) gives a 50x50
            // copy.
            canvas.drawBitmap(bitmap, 0 - rect.left, 0 - rect.top, null);
            r = result;
        }
        return r;
    }

}
