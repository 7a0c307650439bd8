/*
 * Wraps another preference change listener behind a prime check. Each change is first recorded
 * through SettingsActivity.recordClick. It is then forwarded only when the context is a
 * SettingsActivity whose primeUnlocked flag is set, or for which BillingHelper.ensurePrime returns
 * true.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.ad.billing.BillingHelper;

final class PreferenceChangeGuard implements Preference.OnPreferenceChangeListener {
    final Context context;
    final Preference.OnPreferenceChangeListener listener;

    PreferenceChangeGuard(Context context, Preference.OnPreferenceChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.recordClick(preference);
        // The change is only forwarded when the prime check passes
        boolean allowed = this.context instanceof SettingsActivity
                ? (((SettingsActivity) this.context).primeUnlocked
                ? true
                : BillingHelper.ensurePrime((Activity) this.context))
                :
                false;
        // A blocked change returns false, so the value is not saved. An allowed change with no
        // wrapped listener returns true, so the value is kept.
        return allowed ? (this.listener != null ? this.listener.onPreferenceChange(preference, newValue) : true) : false;
    }
}
