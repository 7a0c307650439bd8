/*
 * Guards the show-notification preference. When it is checked but the notification listener is not
 * enabled, a dialog appears and the box is turned back off. With
 * LauncherFlags.notificationSupported set, the dialog asks yes or no and hands yes to
 * NotificationListenerClickListener. Otherwise the dialog only says the feature is unavailable.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.NotificationUtil;

final class NotificationPermissionClickListener implements Preference.OnPreferenceClickListener {

    final DesktopPreFragment fragment;

    NotificationPermissionClickListener(DesktopPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        // When the listener is already enabled or the box is unchecked, nothing happens beyond
        // recording the click.
        if (fragment.showNotificationPref.isChecked() && !NotificationUtil.isNotificationListenerEnabled(fragment.getActivity())) {
            Activity activity = fragment.getActivity();
            DialogBuilder dialog = new DialogBuilder(activity);
            dialog.setTitle(R.string.pref_desktop_show_notification_title);
            if (LauncherFlags.notificationSupported) {
                // The same dialog instance goes to NotificationListenerClickListener, so that
                // listener can act on the dialog it belongs to.
                dialog.setMessage(R.string.pref_desktop_show_notification_content).setPositiveButton(R.string.yes, new NotificationListenerClickListener(fragment, dialog)).setNegativeButton(R.string.no,
                        null).show();
            } else {
                dialog.setMessage(R.string.notify_unavailable).setNegativeButton(R.string.ok,
                        null).show();
            }
            // Unchecking runs right after show() without waiting for the user's answer. The option
            // therefore stays off until something else sets it again.
            fragment.showNotificationPref.setChecked(false);
        }
        return false;
    }
}
