/*
 * Copies the battery level and charging state from a battery broadcast into the Launcher's fields,
 * then asks the Launcher to refresh its battery views.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryStatusReceiver extends BroadcastReceiver {

    BatteryStatusReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without the level extra reads as level 0.
        this.launcher.batteryLevel = intent
                .getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)) {
            // Any status other than CHARGING, including FULL or a missing extra read as 0, counts
            // as not charging.
            default:
                this.launcher.charging = false;
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                this.launcher.charging = true;
        }
        this.launcher.updateBatteryViews();
    }

    final Launcher launcher;
}
