/*
 * Downloads the body of an HTTP GET request as one string, with the URL assembled by UrlBuilder
 * from a base address and a Bundle of parameters. fetchUrl only forwards to readUrlContent. That
 * method configures the connection, reads the response, and closes its streams on both the normal
 * and the exceptional path.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpFetcher {

    public static String fetchUrl(String url, Bundle params) throws IOException {
        return readUrlContent(url, params);
    }

    private static String readUrlContent(String url, Bundle params) throws IOException {
        String response;
        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) UrlBuilder.build(url, params).openConnection();
            // Connecting and reading each time out after 30000 ms. The two headers ask that no
            // cached copy be served.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            connection.addRequestProperty("Pragma", "no-cache");
            connection.setRequestMethod("GET");
            connection.connect();
            inputStream = connection.getInputStream();
            if (inputStream == null) {
                response = "";
            } else {
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuffer sb = new StringBuffer();
                while (true) {
                    // readLine strips line terminators, so a multi-line body comes back joined end
                    // to end.
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                response = sb.toString();
            }
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(reader);
            return response;
        } catch (Throwable th) {
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(reader);
            // Both streams are closed before the exception is rethrown unchanged.
            throw th;
        }
    }
}
