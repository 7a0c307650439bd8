/*
 * Stand-in for the maker's offer-event log (sent to its server): events go to the log only.
 */
package com.charging.util;

import android.content.Context;
import android.util.Log;

public final class ChargingLog {
    private ChargingLog() {
    }

    public static void log(Context context, String event, String value) {
        Log.i("ChargingLog", event + ": " + value);
    }
}
