/*
 * Delegates the picture folders to TempImageStorage and decodes a file at a fixed size.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Where the launcher keeps its own pictures (such as the custom folder shape temp.png), and
 * decoding them at a size.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The folder where the folder settings keep temp.png (TempImageStorage). */
    public static String getPrimaryDir() {
        return TempImageStorage.getPrimaryDir();
    }

    public static String getSecondaryDir() {
        return TempImageStorage.getBackupDir();
    }

    /** The picture scaled to width by height, or null when the file does not decode. */
    public static Bitmap decodeFile(String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A failed decode gives null, and a non-positive width or height returns the picture at
        // its own size.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // Scales to exactly width by height without keeping the aspect ratio, so 1000 x 500 asked
        // for 200 x 200 is stretched.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
