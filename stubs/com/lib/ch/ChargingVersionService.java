/*
 * Stand-in for the maker's remote-config and charging service (an outside server, not rebuilt here).
 * It keeps what it is told and loads no version data.
 */
package com.lib.ch;

import android.content.Context;

public final class ChargingVersionService {
    private static String controlVersionUrl = "";
    private static String controlCommonUrl = "";
    private static String product = "";
    private static String channel = "";

    private ChargingVersionService() {
    }

    public static void setControlVersionUrl(String url) {
        controlVersionUrl = url;
    }

    public static void setControlCommonUrl(String url) {
        controlCommonUrl = url;
    }

    public static void setCommonProduct(String name, String edition) {
        product = name;
        channel = edition;
    }

    /** Version data comes only from a control URL, and none is set. */
    public static boolean isLoadVersionData(Context context) {
        return !controlVersionUrl.isEmpty();
    }

    public static void startService(Context context) {
    }

    /** Minutes between ad loads; without version data the interval is half an hour. */
    public static int getFBAdIntermit(Context context) {
        return 30;
    }

    /** Without version data the launcher's own offers are not allowed. */
    public static boolean isChargingAllowKKAd(Context context) {
        return false;
    }

    public static boolean isPopupClickBlankNotClose(Context context) {
        return false;
    }

    public static boolean isPopupShowUpper(Context context) {
        return false;
    }

    /** Remembers when the last popup ad was clicked. */
    public static void savePopupAdClick(Context context) {
        context.getSharedPreferences("charging_version_name", Context.MODE_PRIVATE).edit()
                .putLong("popup_ad_click_time", System.currentTimeMillis()).apply();
    }
}
