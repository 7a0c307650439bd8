/*
 * Saves widget pictures as PNG files in the app's private files directory and reads them back by
 * name. saveBitmap returns the name that loadBitmap needs, so callers must keep that name.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The widgets' pictures as PNG files in the app's private storage.
 */
public final class FrameImageIo {
    private FrameImageIo() {
    }

    /** Saves the picture under a new file name and returns it; "" when there is no picture or it could not be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // nanoTime gives each save its own file name, so an earlier picture's file is not reused.
        String fileName = "widget_image_" + System.nanoTime() + ".png";
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return fileName;
        } catch (IOException e) {
            return "";
        }
    }

    /** The saved picture, or null when the file cannot be read. */
    public static Bitmap loadBitmap(Context context, String fileName) {
        // openFileInput throws IllegalArgumentException for a name containing a path separator,
        // which is caught together with a missing file.
        try (FileInputStream in = context.openFileInput(fileName)) {
            // decodeStream returns null for data it cannot decode, and that null is passed on.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
