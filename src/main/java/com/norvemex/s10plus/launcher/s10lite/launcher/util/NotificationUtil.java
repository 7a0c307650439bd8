/*
 * Reads the secure setting that lists enabled notification listeners.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the user gave this app notification access.
 */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // The setting is a list of flattened component names, so matching "<package>/" finds any
        // listener of this package; null means none are enabled.
        return listeners != null && listeners.contains(context.getPackageName() + "/");
    }
}
