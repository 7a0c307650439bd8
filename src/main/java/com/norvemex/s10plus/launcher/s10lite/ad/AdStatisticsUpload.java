/*
 * Runnable that sends the same GET as AdStatisticsRequest but does not read the body. On a 200
 * response it stores the passed timestamp as "last_upload_ad_times", which limits
 * uploadDailyAdStatistics to one server upload a day. Other codes and exceptions are logged as
 * analytics events and leave the stamp unchanged, so the next daily check tries again.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.os.Bundle;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.StreamUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.UrlBuilder;
import com.liblauncher.prefs.PrefsHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class AdStatisticsUpload implements Runnable {
    final String url;
    final Bundle params;
    final Context context;
    /**
     * The time the caller captured before sending; this, not the response time, is saved on
     * success.
     */
    final long uploadTimesMills;

    AdStatisticsUpload(String url, Bundle params, Context context, long uploadTimesMills) {
        this.url = url;
        this.params = params;
        this.context = context;
        this.uploadTimesMills = uploadTimesMills;
    }

    public final void run() {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL connURL = UrlBuilder.build(this.url, this.params);
            conn = (HttpURLConnection) connURL.openConnection();
            conn.setConnectTimeout(30000);// 30s;
            conn.setReadTimeout(30000);
            conn.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            conn.addRequestProperty("Pragma", "no-cache");
            conn.setRequestMethod("GET");
            conn.connect();
            try {
                // Error statuses of 400 and up make getInputStream throw, so they skip the code
                // branch and are logged with the exception message.
                inputStream = conn.getInputStream();

                int responseCode = conn.getResponseCode();
                if (responseCode == 200) {//成功
                    // Uses the context passed in, while both failure paths use the application
                    // context.
                    PrefsHelper
                            .getInstance(context)
                            .putLong("pref_astatis", "last_upload_ad_times", uploadTimesMills);
                } else {// 失败
                    Context ac = LauncherApplication.getAppContext();
                    Analytics.logEvent(ac, "ad_our_static_connect_server_err_code_para", String.valueOf(responseCode));
                }

            } finally {
                StreamUtils.closeQuietly(inputStream);
            }
        } catch (Exception e) {
            Context ac = LauncherApplication.getAppContext();
            Analytics.logEvent(ac, "ad_our_static_connect_server_err_code_para", e.getMessage());
        }
    }
}
