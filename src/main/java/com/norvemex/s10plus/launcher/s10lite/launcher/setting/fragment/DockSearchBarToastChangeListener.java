/*
 * Shows a long toast when the dock search bar switch changes, choosing the enable or the disable
 * message by the new value. The change is always accepted.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;

final class DockSearchBarToastChangeListener implements Preference.OnPreferenceChangeListener {

    final DockPreFragment fragment;

    DockSearchBarToastChangeListener(DockPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((Boolean) newValue) {
            // newValue must be a Boolean, because unboxing null would throw.
            Toast.makeText(fragment.getActivity(), R.string.enable_dock_search_bar_msg, Toast.LENGTH_LONG).show();
        } else {
            // A false value leads here, to the disable message.
            Toast.makeText(fragment.getActivity(), R.string.disable_dock_search_bar_msg, Toast.LENGTH_LONG).show();
        }

        // Returning true lets the switch keep its new value, because the toast only informs the
        // user.
        return true;
    }
}
