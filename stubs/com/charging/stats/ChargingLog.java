/*
 * Stand-in for the maker's charging statistics logger (an outside service, not rebuilt here):
 * each event goes to the log.
 */
package com.charging.stats;

import android.content.Context;
import android.util.Log;

public final class ChargingLog {
    private ChargingLog() {
    }

    public static void logEvent(Context context, String event, String value) {
        Log.i("ChargingLog", event + ": " + value);
    }
}
