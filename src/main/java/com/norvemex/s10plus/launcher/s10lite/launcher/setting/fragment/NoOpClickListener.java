/*
 * Takes clicks on a desktop preference without acting on them, returning false so the default
 * handling still runs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class NoOpClickListener implements Preference.OnPreferenceClickListener {

    final DesktopPreFragment fragment;

    NoOpClickListener(DesktopPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
