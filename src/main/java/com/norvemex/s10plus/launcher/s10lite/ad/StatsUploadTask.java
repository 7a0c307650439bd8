/*
 * Sends one GET request built from a URL and extra parameters, then records the outcome. An HTTP
 * 200 stores the given upload time in the pref_astatis preferences and logs success. Any other
 * code, or any exception while building, connecting or reading, logs an error and a failure event.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.os.Bundle;

import com.charging.stats.ChargingLog;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.StreamUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.UrlBuilder;
import com.liblauncher.prefs.PrefsHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class StatsUploadTask implements Runnable {
    final String url;
    final Bundle extras;
    final Context context;
    final long uploadTime;

    StatsUploadTask(String url, Bundle extras, Context context, long uploadTime) {
        this.url = url;
        this.extras = extras;
        this.context = context;
        this.uploadTime = uploadTime;
    }

    @Override
    public final void run() {
        InputStream in = null;
        try {
            // If building the request URL from url and extras throws, the catch below logs the
            // exception message as a failure.
            URL requestUrl = UrlBuilder.build(url, extras);
            HttpURLConnection httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            // Each limit is 30 seconds; a timeout throws and is logged as a failure.
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            // Both headers tell intermediate caches not to answer with a stored reply, so the
            // request reaches the server.
            httpURLConnection.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            httpURLConnection.addRequestProperty("Pragma", "no-cache");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            try {
                in = httpURLConnection.getInputStream();
                int responseCode = httpURLConnection.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    String s = String.valueOf(responseCode);
                    ChargingLog.logEvent(LauncherApplication.getAppContext(), "ad_our_static_connect_server_err_code_para", s);
                    ChargingLog.logEvent(LauncherApplication.getAppContext(), "ad_our_static_connect_server_resp_code_para", "fail");
                } else {
                    // The stored time is the one passed in, not the time of the reply.
                    PrefsHelper.getInstance(context).putLong("pref_astatis", "last_upload_times", uploadTime);
                    ChargingLog.logEvent(LauncherApplication.getAppContext(), "ad_our_static_connect_server_resp_code_para", "succ");
                }
            } finally {
                // Closes the stream even when reading the response code fails; in is still null if
                // getInputStream threw.
                StreamUtils.closeQuietly(in);
            }
        } catch (Exception e) {
            ChargingLog.logEvent(LauncherApplication.getAppContext(), "ad_our_static_connect_server_err_code_para", e.getMessage());
            ChargingLog.logEvent(LauncherApplication.getAppContext(), "ad_our_static_connect_server_resp_code_para", "fail");
        }
    }
}
