/*
 * Positive-button handler for the first-time search notice: it records the notice as shown, tells
 * the Launcher it was confirmed, then starts the search through the owning GoogleSearchLauncher.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.DialogInterface;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class GoogleSearchDialogClickListener implements
        DialogInterface.OnClickListener {
    GoogleSearchDialogClickListener(GoogleSearchLauncher owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // user clicked got it on the first time google dialog
        LauncherSettings.setGoogleSearchNoticeShown(owner.launcher);
        owner.launcher.onSearchNoticeConfirmed();
        // The search starts only after the setting is saved, so a later onComplete skips the
        // notice.
        this.owner.startGoogleSearch();
    }

    final GoogleSearchLauncher owner;

}
