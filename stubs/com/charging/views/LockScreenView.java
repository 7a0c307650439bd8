/*
 * Stand-in for the maker's charging lock screen (an outside ad/offer service, not rebuilt here).
 * Only its country lookup is called: the SIM's country, else the locale's.
 */
package com.charging.views;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class LockScreenView {
    private LockScreenView() {
    }

    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
    }
}
