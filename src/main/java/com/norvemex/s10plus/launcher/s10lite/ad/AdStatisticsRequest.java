/*
 * Runnable that sends one GET request built from a base URL and a Bundle of query parameters,
 * reads the response body to its end and drops it. A non-200 status or any exception is reported
 * as an analytics event carrying the code or the exception message, and nothing is retried.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.os.Bundle;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.StreamUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.UrlBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class AdStatisticsRequest implements Runnable {
    final String url;
    final Bundle params;

    AdStatisticsRequest(String url, Bundle params) {
        this.url = url;
        this.params = params;
    }

    public final void run() {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        BufferedReader in = null;
        try {
            URL connURL = UrlBuilder.build(this.url, this.params);
            conn = (HttpURLConnection) connURL.openConnection();
            conn.setConnectTimeout(30000);// 30s
            conn.setReadTimeout(30000);
            // These headers ask caches not to answer from a stored copy, so each request reaches
            // the server.
            conn.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            conn.addRequestProperty("Pragma", "no-cache");
            conn.setRequestMethod("GET");
            conn.connect();
            try {
                // HttpURLConnection throws from getInputStream for error statuses of 400 and up,
                // so those reach the outer catch with a message; the code branch below sees only
                // other non-200 codes.
                inputStream = conn.getInputStream();

                int responseCode = conn.getResponseCode();
                if (responseCode != 200) {// 失败
                    Context context = LauncherApplication.getAppContext();
                    Analytics.logEvent(context, "ad_our_static_connect_server_err_code_para", String.valueOf(responseCode));
                }

                if (inputStream != null) {
                    in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    StringBuffer result = new StringBuffer();
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        result.append(line);
                    }
                }
            } finally {
                // Runs whether reading finished or threw, so both the reader and the raw stream
                // are closed.
                StreamUtils.closeQuietly(inputStream);
                StreamUtils.closeQuietly(in);
            }
        } catch (Exception e) {
            Context context = LauncherApplication.getAppContext();
            // e.getMessage() can be null for some exceptions, in which case a null value is
            // logged.
            Analytics.logEvent(context, "ad_our_static_connect_server_err_code_para", e.getMessage());
        }
    }
}
