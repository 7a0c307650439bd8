/*
 * Sends a message to the Android log at debug level under the given tag.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.util.Log;

/**
 * Debug log lines of the launcher.
 */
public final class Slog {
    private Slog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
