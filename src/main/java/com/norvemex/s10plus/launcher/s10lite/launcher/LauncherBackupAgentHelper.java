/*
 * Backup agent whose empty onCreate registers no backup helpers.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.backup.BackupAgentHelper;

public class LauncherBackupAgentHelper extends BackupAgentHelper {

    @Override
    public void onCreate() {
    }
}
