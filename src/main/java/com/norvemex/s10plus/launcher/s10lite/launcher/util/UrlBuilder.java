package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.net.Uri;
import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds a request address: the base url with each parameter appended as a query value.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static URL build(String url, Bundle params) throws MalformedURLException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, String.valueOf(params.get(key)));
            }
        }
        return new URL(builder.build().toString());
    }
}
