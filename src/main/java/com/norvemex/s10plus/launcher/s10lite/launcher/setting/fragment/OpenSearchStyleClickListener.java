/*
 * Launches SearchStyleActivity from the desktop settings with an explicit intent when the
 * preference is clicked. No exception is caught here, so a failure to start the activity
 * propagates to the caller.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.SearchStyleActivity;

final class OpenSearchStyleClickListener implements Preference.OnPreferenceClickListener {

    final DesktopPreFragment fragment;

    OpenSearchStyleClickListener(DesktopPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(fragment.getActivity(), SearchStyleActivity.class);
        fragment.startActivity(intent);
        return false;
    }
}
