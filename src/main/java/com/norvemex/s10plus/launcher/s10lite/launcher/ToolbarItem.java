/*
 * An immutable record of one toolbar slot, built with the owning service, the tool's data and the
 * three view ids of its slot.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Bitmap;

/**
 * One tool of the notification toolbar: its icon and label, the operation a tap sends to the
 * service, the app component for an app tool, and the slot's view ids.
 */
final class ToolbarItem {
    final LauncherService service;
    final Bitmap icon;
    final String label;
    /**
     * The operation code for a tap. component matters only for app tools and may otherwise be
     * null.
     */
    final int type;
    final String component;
    /**
     * viewId, imageId and textId name the slot's root, icon and label views, so one item can fill
     * any slot.
     */
    final int viewId;
    final int imageId;
    final int textId;

    ToolbarItem(LauncherService service, Bitmap icon, String label, int type, String component, int viewId, int imageId, int textId) {
        this.service = service;
        this.icon = icon;
        this.label = label;
        this.type = type;
        this.component = component;
        this.viewId = viewId;
        this.imageId = imageId;
        this.textId = textId;
    }
}
