/*
 * Stand-in for the maker's charging tracker (an outside ad/offer service, not rebuilt here).
 * It only remembers that it was set up, so the project's code can run.
 */
package com.charging.core;

import android.content.Context;
import android.provider.Settings;

public final class ChargingTracker {
    private static Context context;

    private ChargingTracker() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    /** No advertising-id service is linked: the device's Android id stands for it. */
    public static String getGaid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
