/*
 * Stand-in for the maker's ad SDK (com.charging.ads): no ad service is linked, so an ad item's
 * click is only recorded in the log and opens nothing.
 */
package com.charging.ads;

import android.content.Context;
import android.util.Log;

import com.norvemex.s10plus.launcher.s10lite.ad.AdData;

public final class AdManager {
    private static AdManager instance;
    private final Context context;

    private AdManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public void handleClick(AdData adData, int place) {
        Log.i("AdManager", "ad click at place " + place + (adData == null ? "" : ": " + adData.adId));
    }
}
