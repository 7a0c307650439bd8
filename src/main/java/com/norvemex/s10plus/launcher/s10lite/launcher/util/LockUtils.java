/*
 * Shows the unlock prompt for the locked home screen; the only state it touches is the unlocked
 * flag in LauncherSettings.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.app.AlertDialog;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * The home screen lock: while it is on, changes to the desktop ask to unlock first.
 */
public final class LockUtils {
    private LockUtils() {
    }

    /** Asks to unlock the home screen; unlocking allows changes until the launcher restarts. */
    public static void showUnlockDialog(Launcher launcher, View anchor) {
        // Cancel leaves the flag unchanged, and neither button does anything beyond what is set
        // here.
        new AlertDialog.Builder(launcher)
                .setMessage(R.string.home_locked_message)
                .setPositiveButton(R.string.home_unlock, (dialog, which) -> LauncherSettings.setUnlocked(true))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
