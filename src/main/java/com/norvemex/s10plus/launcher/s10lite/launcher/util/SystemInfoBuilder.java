/*
 * Builds a plain-text diagnostics block: five leading newlines and a header, then the app version,
 * device model, SDK level, and default-locale country and language, each on its own line, closed
 * by three dashes.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class SystemInfoBuilder {

    public static String buildSystemInfo(Context context) {
        StringBuilder info = new StringBuilder();
        info.append("\n\n\n\n\n");
        info.append("--- System Info ---\n");
        info.append("App version:").append(PackageUtils.getVersionName(context)).append("\n");
        info.append("Phone Model:").append(Build.MODEL).append("\n");
        info.append("Android version:").append(Build.VERSION.SDK_INT).append("\n");
        info.append("Country:").append(Locale.getDefault().getCountry()).append("\n");
        info.append("Language:").append(Locale.getDefault().getLanguage()).append("\n");
        info.append("---");
        return info.toString();
    }
}
