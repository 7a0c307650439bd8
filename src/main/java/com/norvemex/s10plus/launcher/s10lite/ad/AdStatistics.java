/*
 * Gathers ad and usage statistics and sends them as query parameters to a statistics URL from
 * settings, keeping its bookkeeping in the "pref_astatis" preferences: upload timestamps, daily ad
 * counters and a sampling choice. The three upload methods each return early when the remote
 * switch is off or the context is null. In "sample" mode, only a device picked once at random,
 * about one in twenty, keeps sending, and that choice is stored in "sample_send_user" and shared
 * by all three. incrementDailyCount bumps the daily counters, and uploadDailyAdStatistics logs and
 * clears them once a day. Requests run on background executors, and AdStatisticsUpload stores its
 * own success time.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.charging.core.ChargingTracker;
import com.charging.model.MobiOfferService;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.executor.TaskRunner;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.example.search.utils.ThreadPoolHelper;
import com.lib.ch.ChargingVersionService;
import com.liblauncher.prefs.PrefsHelper;

import java.util.Random;

public final class AdStatistics {

    /**
     * Mirror of the stored daily request counter: -1 means not loaded. incrementDailyCount and
     * loadDailyRequestCount set it, and the daily counter upload puts it back to -1.
     */
    public static int fbDailyRequestCount = -1;
    /**
     * Mirror of the stored all-request counter; it is written only by incrementDailyCount and
     * loadDailyAllRequestCount.
     */
    public static int fbDailyAllRequestCount = -1;

    /**
     * Stores the current time as the last statistics upload time.
     */
    public static void recordUploadTime(Context context) {
        long uploadTimes = System.currentTimeMillis();
        // This stamp is where the daily counter window starts when no counter upload has been
        // stored, and where the run-report interval starts on launcher runs.
        PrefsHelper.getInstance(context).putLong("pref_astatis", "last_upload_times", uploadTimes);
    }


    /**
     * Record advertising record
     */
    public static void sendAdEvent(Context context, AdData adData) {
        boolean sendAdStatistic = ChargingVersionService.isSendAdStatistic(context);
        if (!sendAdStatistic) {
            return;
        }

        if (context == null) {
            return;
        }

        // In "sample" mode the first call draws a number from 0 to 19 and stores true only for 0;
        // later calls reuse the stored answer. commit writes synchronously, so the choice is on
        // disk before returning.
        String ourStatisticsFullOrSample = ChargingVersionService.getOurStatisticsFullOrSample(context);
        if (TextUtils.equals(ourStatisticsFullOrSample, "sample")) {
            SharedPreferences sharedPref = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
            if (sharedPref.contains("sample_send_user")) {
                boolean send = sharedPref.getBoolean("sample_send_user", true);
                if (!send) {
                    return;
                }
            } else {

                int id = new Random().nextInt(20);
                if (id != 0) {
                    sharedPref.edit().putBoolean("sample_send_user", false).commit();
                    return;
                }
                sharedPref.edit().putBoolean("sample_send_user", true).commit();
            }
        }

        // Fixed fields come first, then only the non-null AdData fields; names are remapped, e.g.
        // adType is sent as product_name and source as ad_type.
        Bundle params = new Bundle();
        String gaid = ChargingTracker.getGaid(context);
        params.putString("gaid", gaid);
        String countryCodeByTelephonyManager = CountryCodeUtil.getCountryCode(context);
        params.putString("country_mobile", countryCodeByTelephonyManager);
        params.putString("product_version", "2.6");

        if (adData.adType != null) {
            params.putString("product_name", adData.adType);
        }

        if (adData.adId != null) {
            params.putString("ad_source", adData.adId);
        }

        if (adData.place != null) {
            params.putString("ad_placement", adData.place);
        }

        if (adData.source != null) {
            params.putString("ad_type", adData.source);
        }

        if (adData.status != null) {
            params.putString("ad_action", adData.status);
        }
        String url = LauncherSettings.getStatisticsUrl(context);
        new StringBuilder("广告统计:").append(params.toString());
        // The request runs on the shared pool; its response is read and dropped, and a failure
        // only logs an analytics event.
        TaskRunner.execute(new AdStatisticsRequest(url, params));
    }

    public static void reportClick(Context context, BaseAd baseAd) {
        AdData adData = new AdData();
        // The ad's type is stored as source and the ad's source as adId, which sendAdEvent sends
        // as ad_source.
        adData.source = baseAd.getAdType();
        adData.place = baseAd.place;
        adData.adId = baseAd.source;
        adData.status = "click";
        adData.adType = "super_s9";

        sendAdEvent(context, adData);
    }

    public static void reportShow(Context context, BaseAd baseAd) {
        AdData adData = new AdData();
        adData.source = baseAd.getAdType();
        adData.place = baseAd.place;
        adData.adId = baseAd.source;
        adData.status = "show";
        adData.adType = "super_s9";
        // baseAd.source must be non-null, since equals is called on it. For this one source, each
        // show also logs an event whose name buckets the minutes since first install.
        if (adData.adId.equals("fb")) {
            long now = System.currentTimeMillis();
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo info = pm.getPackageInfo("com.norvemex.s10plus.launcher", 0);
                    if (info != null) {
                        long installTime = info.firstInstallTime;
                        // minutes since install
                        int diff = (int) ((now - installTime) / 60000);
                        String time;
                        if (diff < 10) {
                            time = "fbad_popup_0_10m_para";
                        } else if (diff <= 30) {
                            time = "fbad_popup_10m_30m_para";
                        } else if (diff <= 60) {
                            time = "fbad_popup_30m_1h_para";
                        } else if (diff <= 120) {
                            time = "fbad_popup_1h_2h_para";
                        } else if (diff <= 1440) {
                            time = "fbad_popup_2h_24h_para";
                        } else if (diff <= 2880) {
                            time = "fbad_popup_24h_48h_para";
                        } else if (diff <= 4320) {
                            time = "fbad_popup_48h_72h_para";
                        } else {
                            time = "fbad_popup_72h_above_para";
                        }
                        Analytics.logEvent(context, time, adData.place);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        sendAdEvent(context, adData);
    }

    public static void saveThemeDefaultState(Context context, String s) {
        PrefsHelper.getInstance(context).putString("pref_astatis", "theme_default_state", s);
    }

    public static void uploadDailyAdStatistics(Context context) {
        boolean sendAdStatistic = ChargingVersionService.isSendAdStatistic(context);
        if (!sendAdStatistic) {
            return;
        }

        if (context == null) {
            return;
        }

        long time = System.currentTimeMillis();
        SharedPreferences sharedPref = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        // The counter window starts at the last counter upload, or at the last general upload if
        // counters were never sent. With neither stored, the -1 start makes the gap exceed
        // 86400000 ms (24 hours) at once.
        long umengLastUploadTime = sharedPref.getLong("last_umeng_upload_times", -1);
        if (umengLastUploadTime == -1) {
            umengLastUploadTime = sharedPref.getLong("last_upload_times", -1);
        }
        if (time - umengLastUploadTime > 86400000L) {

            int newADFbDailyShowPara = sharedPref.getInt("newad_fb_daily_show_para", 0);
            int newADFbDailyRequestPara = sharedPref.getInt("newad_fb_daily_request_para", 0);
            int newADFbDailyAllRequestPara = sharedPref.getInt("newad_fb_daily_all_request_para", 0);
            int newADFbDailyClickPara = sharedPref.getInt("newad_fb_daily_click_para", 0);


            // Each count is capped before logging, the request count at 201 and the others at 101,
            // so a stored 350 requests is logged as "201".
            Analytics.logEvent(context, "newad_fb_daily_request_para", "" + Math.min(201, newADFbDailyRequestPara));
            Analytics.logEvent(context, "newad_fb_daily_all_request_para", "" + Math.min(101, newADFbDailyAllRequestPara));
            Analytics.logEvent(context, "newad_fb_daily_click_para", "" + Math.min(101, newADFbDailyClickPara));
            Analytics.logEvent(context, "newad_fb_daily_show_para", "" + Math.min(101, newADFbDailyShowPara));

            fbDailyRequestCount = -1;
            // Clears the four counters and stamps the counter upload time in one chained write, so
            // the next window starts now; only the fbDailyRequestCount mirror is reset alongside.
            PrefsHelper.getInstance(context).remove("pref_astatis", "newad_fb_daily_show_para").remove("pref_astatis", "newad_fb_daily_click_para").remove("pref_astatis", "newad_fb_daily_all_request_para").remove("pref_astatis", "newad_fb_daily_request_para").putLong("pref_astatis", "last_umeng_upload_times", System.currentTimeMillis());
        }

        // The counter step above runs before the sampling test, so counters are logged and cleared
        // even on devices that sampling keeps out of the server upload below.
        String ourStatisticsFullOrSample = ChargingVersionService.getOurStatisticsFullOrSample(context);
        if (TextUtils.equals(ourStatisticsFullOrSample, "sample")) {
            if (sharedPref.contains("sample_send_user")) {
                boolean send = sharedPref.getBoolean("sample_send_user", true);
                if (!send) {
                    return;
                }
            } else {
                int id = new Random().nextInt(20);
                if (id != 0) {
                    sharedPref.edit().putBoolean("sample_send_user", false).commit();
                    return;
                }
                sharedPref.edit().putBoolean("sample_send_user", true).commit();
            }
        }

        // The server upload runs at most once per 24 hours after the last success, because
        // AdStatisticsUpload stores "last_upload_ad_times" only on a 200 response; after a
        // failure, the next call tries again.
        long lastUploadAdTimes = sharedPref.getLong("last_upload_ad_times", -1);
        if (time - lastUploadAdTimes > 86400000L) {
            Bundle params = new Bundle();
            String gaid = ChargingTracker.getGaid(context);
            params.putString("gaid", gaid);
            String countryCodeByTelephonyManager = CountryCodeUtil.getCountryCode(context);
            params.putString("country_mobile", countryCodeByTelephonyManager);
            params.putString("product_version", "2.6");

            params.putString("product_name", "super_s9");
            params.putString("ad_action", "null");
            String url = LauncherSettings.getStatisticsUrl(context);
            new StringBuilder("广告统计:").append(params.toString());
            // time is the moment of this check, so that is the value stored on success, not the
            // time of the response.
            TaskRunner.execute(new AdStatisticsUpload(url, params, context, time));
        }
    }

    /**
     * Sends a once-a-day run report. With justServiceRun true, the interval is measured from the
     * last launcher run, so a service-only run reports only when the launcher has not run for a
     * day. Otherwise, this call stamps the launcher run and measures from the last general upload.
     */
    public static void uploadRunStatistics(Context context, boolean justServiceRun) {
        boolean sendAdStatistic = ChargingVersionService.isSendAdStatistic(context);
        if (!sendAdStatistic) {
            return;
        }

        if (context == null) {
            return;
        }

        String ourStatisticsFullOrSample = ChargingVersionService.getOurStatisticsFullOrSample(context);
        if (TextUtils.equals(ourStatisticsFullOrSample, "sample")) {
            SharedPreferences sharedPref = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
            if (sharedPref.contains("sample_send_user")) {
                boolean send = sharedPref.getBoolean("sample_send_user", true);
                if (!send) {
                    return;
                }
            } else {
                int id = new Random().nextInt(20);
                if (id != 0) {
                    sharedPref.edit().putBoolean("sample_send_user", false).commit();
                    return;
                }
                sharedPref.edit().putBoolean("sample_send_user", true).commit();
            }
        }

        long nowTimeMills = System.currentTimeMillis();
        SharedPreferences sharedPref = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        long lastUploadTimes = sharedPref.getLong("last_upload_times", -1);
        if (justServiceRun) {
            lastUploadTimes = sharedPref.getLong("last_run_launcher", -1);
        } else {
            // Written before the interval test, so every launcher run moves this stamp even when
            // nothing is uploaded.
            PrefsHelper.getInstance(context).putLong("pref_astatis", "last_run_launcher", nowTimeMills);
        }

        if (nowTimeMills - lastUploadTimes > 86400000L) {
            Bundle params = new Bundle();
            String gaid = ChargingTracker.getGaid(context);
            params.putString("gaid", gaid);
            String countryCodeByTelephonyManager = MobiOfferService.getCountryMobile(context);
            params.putString("country_mobile", countryCodeByTelephonyManager);
            params.putString("product_version", "2.6");

            params.putString("product_name", "super_s9");
            int androidVersion = Build.VERSION.SDK_INT;
            params.putString("android_version", androidVersion + "");
            long installTime = -1;
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo info = pm.getPackageInfo("com.norvemex.s10plus.launcher", 0);
                    if (info != null) {
                        installTime = info.firstInstallTime;
                    }
                } catch (Exception error) {

                }
            }
            // Sent in seconds; if the lookup fails, installTime stays -1, and -1 / 1000 is 0 in
            // long division, so "0" is sent.
            params.putString("install_date", (installTime / 1000) + "");
            long uploadTime = System.currentTimeMillis();
            params.putString("upload_date", uploadTime / 1000 + "");
            if (justServiceRun) {
                params.putString("just_service_upload_f", "1");
            } else {
                params.putString("just_service_upload_f", "0");
            }
            String url = LauncherSettings.getStatisticsUrl(context);
            new StringBuilder("广告统计:").append(params.toString());
            // This report runs on ThreadPoolHelper rather than TaskRunner, and nowTimeMills is
            // passed to the task.
            ThreadPoolHelper.execute(new StatsUploadTask(url, params, context, nowTimeMills));
        }
    }

    public static boolean shouldShowFocusAd(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        long lastTimes = sharedPref.getLong("launcher_focus_show_ad", -1);
        int interval = ChargingVersionService.getLauncherFocusShowAdInterval(context);
        long nowMills = System.currentTimeMillis();
        // interval is in minutes: with 30, a show is allowed once more than 1,800,000 ms have
        // passed since recordFocusShowTime; with no stored time, the -1 start lets the first check
        // pass.
        return nowMills - lastTimes > 60 * 1000 * interval;
    }

    public static void recordFocusShowTime(Context context) {
        long nowTimes = System.currentTimeMillis();
        PrefsHelper.getInstance(context).putLong("pref_astatis", "launcher_focus_show_ad", nowTimes);
    }

    /**
     * Adds one to any counter key, starting from 0 when absent; for the two request keys it also
     * updates the static mirror, so callers can read the count without touching preferences.
     */
    public static void incrementDailyCount(Context context, String countKey) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        int countValue = sharedPref.getInt(countKey, 0);
        countValue++;
        if (TextUtils.equals(countKey, "newad_fb_daily_request_para")) {
            fbDailyRequestCount = countValue;
        } else if (TextUtils.equals(countKey, "newad_fb_daily_all_request_para")) {
            fbDailyAllRequestCount = countValue;
        }

        PrefsHelper.getInstance(context).putInt("pref_astatis", countKey, countValue);
    }

    /**
     * Fills the static mirror from preferences, 0 when absent, so it is valid before any
     * increment.
     */
    public static void loadDailyAllRequestCount(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        int countValue = sharedPref.getInt("newad_fb_daily_all_request_para", 0);
        fbDailyAllRequestCount = countValue;
    }

    public static void loadDailyRequestCount(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        int countValue = sharedPref.getInt("newad_fb_daily_request_para", 0);
        fbDailyRequestCount = countValue;
    }
}
