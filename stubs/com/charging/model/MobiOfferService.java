/*
 * Stand-in for the maker's offer service (an outside ad/offer server, not rebuilt here).
 * setup keeps the ids it is given; no offer data is ever loaded, so there is nothing to load.
 */
package com.charging.model;

import android.content.Context;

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

    /** No offer data is ever loaded, so there is no offer to show. */
    public static java.util.ArrayList<MobiOffer> getOffers(Context context) throws org.json.JSONException {
        return new java.util.ArrayList<>();
    }

    /** An offer link with the placement id added as a query parameter. */
    public static String buildDirectUrl(Context context, String url, String pid) {
        return android.net.Uri.parse(url).buildUpon().appendQueryParameter("pid", pid).build().toString();
    }

    public static String buildRedirectUrl(Context context, String url, String pid) {
        return buildDirectUrl(context, url, pid);
    }

    public static String buildLocalUrl(Context context, String url, String pid) {
        return buildDirectUrl(context, url, pid);
    }

    public static void markOfferClicked(Context context) {
    }

    public static void handleLocalUrl(Context context, String url) {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void logOfferEvent(Context context, String offerId, String place, String packageName, String channel, String event) {
        android.util.Log.i("MobiOfferService", event + ": " + offerId + " " + place + " " + packageName + " " + channel);
    }
}
