/*
 * On each connectivity broadcast, reads the current Wi-Fi and mobile-data state into the service's
 * fields and redraws the service's toolbar.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * Keeps the toolbar's Wi-Fi and mobile data switches in step with the device when connectivity
 * changes.
 */
final class ScreenStateReceiver extends BroadcastReceiver {
    final LauncherService service;

    ScreenStateReceiver(LauncherService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored, so extra actions in the filter change nothing.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The WifiManager is taken from the application context, not from the context the
            // receiver was handed.
            service.wifiOn = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
            service.dataOn = service.isMobileDataEnabled();
            // The toolbar is refreshed after both flags are set, so it shows them together.
            service.refreshToolbar();
        }
    }
}
