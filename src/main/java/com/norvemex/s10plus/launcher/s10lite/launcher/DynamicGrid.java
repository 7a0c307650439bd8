/*
 * Caches one DeviceProfile and builds a new one when none is held or when the display's
 * orientation, judged by width against height, no longer matches it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;

/**
 * Holds the device profile; it is made again when a grid setting changes or the screen turns.
 */
public class DynamicGrid {
    private final Context context;
    private DeviceProfile deviceProfile;

    DynamicGrid(Context context) {
        this.context = context;
    }

    public synchronized DeviceProfile getDeviceProfile() {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A square display counts as portrait, since width must exceed height.
        if (deviceProfile == null || deviceProfile.isLandscape() != metrics.widthPixels > metrics.heightPixels) {
            deviceProfile = new DeviceProfile(context);
        }
        return deviceProfile;
    }

    /** Drops the profile so that the next call reads the settings again. */
    public synchronized void invalidate() {
        deviceProfile = null;
    }
}
