/*
 * Returns the SIM's country code when available, otherwise the default locale's country in
 * lowercase.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class CountryCodeUtil {
    public static String getCountryCode(Context context) {
        String countryCode = Locale.getDefault().getCountry().toLowerCase();
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String mLocation = mTelephonyMgr.getSimCountryIso();
            // An empty SIM value keeps the locale country. Any exception from the telephony
            // service is printed, and the locale country is kept as well.
            if (!TextUtils.isEmpty(mLocation)) {
                countryCode = mLocation;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (countryCode == null) {
            countryCode = "error";
        }
        return countryCode;
    }
}
