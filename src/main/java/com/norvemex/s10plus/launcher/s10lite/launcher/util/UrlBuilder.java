/*
 * Appends a Bundle's entries to a base URL as query pairs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.os.Bundle;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** Appends the params as the URL's query, each key and value URL-encoded. */
    public static URL build(String url, Bundle params) throws IOException {
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            char separator = url.indexOf('?') < 0 ? '?' : '&';
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // A null value becomes an empty value, as in "key=". URLEncoder turns spaces into
                // '+'.
                sb.append(separator).append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
                separator = '&';
            }
        }
        return new URL(sb.toString());
    }
}
