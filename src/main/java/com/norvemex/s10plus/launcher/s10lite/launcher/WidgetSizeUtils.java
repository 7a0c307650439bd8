/*
 * Converts a span into dp from the device profile's cell size: width is spanX times cellWidth
 * divided by density, truncated, and height is found the same way.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Rect;

/**
 * The size in dp a widget of a span gets on the desktop, for the size options of its binding.
 */
final class WidgetSizeUtils {
    private WidgetSizeUtils() {
    }

    /** Fills out with min width, min height, max width, max height, in dp. */
    static Rect getWidgetSizeRanges(Launcher launcher, int spanX, int spanY, Rect out) {
        // Uses the profile's cell size, so spacing between cells is not included.
        DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        float density = launcher.getResources().getDisplayMetrics().density;
        int width = (int) (spanX * grid.cellWidth / density);
        int height = (int) (spanY * grid.cellHeight / density);
        // Min and max are equal, so one fixed size is reported. For example, spanX 2 with a 150px
        // cellWidth at density 1.5 gives 200dp.
        out.set(width, height, width, height);
        return out;
    }
}
