/*
 * Sends launcher usage events to the Android log under the tag Analytics, with an optional value
 * appended after a colon; the context argument is never read.
 */
package com.norvemex.s10plus.launcher.s10lite.executor;

import android.content.Context;
import android.util.Log;

/**
 * Usage events of the launcher. No analytics service is linked, so each event goes to the log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, event + ": " + value);
    }
}
