/*
 * Adds a preview bitmap and a flag to the shared item fields. Both are only stored here, and
 * readers decide what they mean.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.widget;

import android.graphics.Bitmap;

import com.norvemex.s10plus.launcher.s10lite.launcher.ItemInfo;

/**
 * A widget entry shown as an icon, with its preview image.
 */
public class LauncherWidgetInfo extends ItemInfo {
    public Bitmap previewIcon;
    public boolean needsIconUpdate;
}
