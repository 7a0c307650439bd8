/*
 * Stand-in for the maker's remote-config and charging service (an outside server, not rebuilt here).
 * It keeps what it is told and loads no version data.
 */
package com.lib.ch;

import android.content.Context;
import android.content.SharedPreferences;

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

    /** The remote config is kept in this file (the ad code reads it too); each value has its default. */
    private static SharedPreferences config(Context context) {
        return context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS);
    }

    public static boolean isSendAdStatistic(Context context) {
        return config(context).getBoolean("send_ad_statistic", true);
    }

    /** "full" sends for every user, "sample" for one in twenty. */
    public static String getOurStatisticsFullOrSample(Context context) {
        return config(context).getString("statistics_full_or_sample", "full");
    }

    /** Minutes between two Facebook ad loads. */
    public static int getFBAdIntermit(Context context) {
        return config(context).getInt("fb_ad_intermit", 30);
    }

    /** Minutes between two ads shown when the launcher gets focus. */
    public static int getLauncherFocusShowAdInterval(Context context) {
        return config(context).getInt("launcher_focus_show_ad_interval", 30);
    }

    /** Remembers when the last popup ad was clicked. */
    public static void savePopupAdClick(Context context) {
        config(context).edit().putLong("popup_ad_click_time", System.currentTimeMillis()).apply();
    }

    /** Without version data the launcher's other offers (the drawer's) are not allowed either. */
    public static boolean isOtherAllowKKAd(Context context) {
        return false;
    }

    /** How many of the first offers the drawer picks its promoted apps from. */
    public static int getAdRandomNum(Context context) {
        return config(context).getInt("ad_random_num", 10);
    }

    /** Remembers when the charging promo slide was last shown. */
    public static void saveChargingFBSlideTime(Context context) {
        config(context).edit().putLong("charging_fb_slide_time", System.currentTimeMillis()).apply();
    }
}
