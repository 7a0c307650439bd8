/*
 * Wraps another preference click listener behind the same prime check as PreferenceChangeGuard.
 * The click is recorded, then forwarded only for a SettingsActivity context that has primeUnlocked
 * set or passes BillingHelper.ensurePrime.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.ad.billing.BillingHelper;

final class PreferenceClickGuard implements Preference.OnPreferenceClickListener {
    final Context context;
    final Preference.OnPreferenceClickListener listener;

    PreferenceClickGuard(Context context, Preference.OnPreferenceClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        // A blocked click is reported as handled so the preference does nothing
        boolean allowed = this.context instanceof SettingsActivity
                ? (((SettingsActivity) this.context).primeUnlocked
                ? true
                : BillingHelper.ensurePrime((Activity) this.context))
                :
                false;
        // An allowed click with no wrapped listener returns false, which leaves the click to the
        // preference's default handling.
        return allowed ? (this.listener != null ? this.listener.onPreferenceClick(preference) : false) : true;
    }
}
