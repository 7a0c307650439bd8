/*
 * Names the two folders where a folder preview image is kept, and reads and writes images there.
 * decodeBitmap reads the file twice. The first pass reads only the image bounds, and the second
 * decodes at a power-of-two sample size, so a large file is never loaded at full size. saveBitmap
 * creates any missing parent folders and writes a lossless PNG.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the custom folder preview image is kept: the launcher's folder on the shared storage,
 * with a copy in the app's data folder.
 */
public final class TempImageStorage {
    private TempImageStorage() {
    }

    public static String getPrimaryDir() {
        return AppFileUtils2.getLauncherDir() + "/temp";
    }

    public static String getBackupDir() {
        return AppFileUtils2.dataDir + "/temp";
    }

    /** The image scaled down by powers of two to about the given size; null if it cannot be read. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A bounds-only decode returns no pixels. A size of zero or less means the file is missing
        // or is not an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: a 1000x800 image asked at 200x200. The first pass gives 500 and 400, both at
        // least 200, so the sample is 2. The next gives 250 and 200, so it is 4. The next gives
        // 125, which is below 200, so the loop stops and the image decodes at 250x200, never below
        // the size asked for.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        java.io.File file = new java.io.File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
