/*
 * Stand-in for the maker's offer service (an outside ad/offer server, not rebuilt here).
 * setup keeps the ids it is given; no offer data is ever loaded, so there is nothing to load.
 */
package com.charging.model;

import android.content.Context;

import com.charging.views.LockScreenView;

public final class MobiOfferService {
    private static String[] ids = new String[0];

    private MobiOfferService() {
    }

    public static void setup(String product, String pid, String chargingProduct, String pidT, String pidC, String pidO) {
        ids = new String[] {product, pid, chargingProduct, pidT, pidC, pidO};
    }

    /** No offer server can be reached, so offers are never loaded. */
    public static boolean isLoadOfferData(Context context) {
        return false;
    }

    public static String getOfferConfig(Context context) {
        return String.join(";", ids);
    }

    public static void loadOffers(Context context, String config) {
    }

    /** The country of the SIM, else the locale's, as the charging lock screen finds it. */
    public static String getCountryMobile(Context context) {
        return LockScreenView.getCountryCode(context);
    }
}
