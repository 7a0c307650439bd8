/*
 * Stand-in for the maker's charging-screen manager (an outside ad/offer service, not rebuilt here).
 * It shows no charging screen; init only keeps the context.
 */
package com.charging.model;

import android.content.Context;

public final class ChargingManager {
    private static Context context;

    private ChargingManager() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The promo slide of the charging screen: there is no charging screen, so nothing shows. */
    public static void showSlide(Context ctx) {
    }
}
