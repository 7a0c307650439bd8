package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * The widget previews of the edit panel, by the item they show.
 */
final class IconCache3 {
    private final HashMap<Object, Bitmap> previews = new HashMap<>();

    void put(Object item, Bitmap preview) {
        previews.put(item, preview);
    }
}
