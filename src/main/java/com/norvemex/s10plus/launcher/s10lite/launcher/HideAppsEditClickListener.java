/*
 * Opens the app picker from the hidden-apps screen, using the screen's request code to choose
 * which list is edited.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

/**
 * The edit button: opens the app picker with the listed apps ticked; its result (request 0x21 for
 * the hidden apps, 0x45 for the private folder) comes back to the screen.
 */
final class HideAppsEditClickListener implements View.OnClickListener {
    final HideAppsShowActivity activity;

    HideAppsEditClickListener(HideAppsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Request code 0x03EA means the screen shows the private folder, whose stored apps are
        // passed as component names; any other code edits the hidden apps, which are passed as
        // packages.
        if (activity.requestCode == 0x03EA) {
            ChoseAppsActivity.startForResult(activity, PackageUtils.toComponentNames(LauncherSettings.getPrivateFolderApps(activity)),
                    activity.getString(com.norvemex.s10plus.launcher.R.string.editmode_private_folder_title), 0x45);
        } else {
            ChoseAppsActivity.startForPackages(activity, LauncherSettings.getHiddenApps(activity), 0x21);
        }
    }
}
