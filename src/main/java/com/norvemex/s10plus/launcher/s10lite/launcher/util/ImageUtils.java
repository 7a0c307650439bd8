package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

/**
 * Where the launcher keeps its own pictures (such as the custom folder shape temp.png), and
 * decoding them at a size.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static String getPrimaryDir() {
        return Environment.getExternalStorageDirectory() + "/launcher_s9/images";
    }

    public static String getSecondaryDir() {
        return Environment.getExternalStorageDirectory() + "/Android/data/launcher_s9/images";
    }

    /** The picture scaled to width by height, or null when the file does not decode. */
    public static Bitmap decodeFile(String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
