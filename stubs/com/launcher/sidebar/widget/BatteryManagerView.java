/*
 * Stand-in for the maker's sidebar module: the side menu's battery row, the level and whether it
 * charges, kept current while the menu is open.
 */
package com.launcher.sidebar.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.slidingmenu.BaseContainer;

public class BatteryManagerView extends BaseContainer {
    private final TextView levelText;
    private final ProgressBar levelBar;
    private BroadcastReceiver receiver;

    public BatteryManagerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        levelText = new TextView(context);
        addView(levelText);
        levelBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        levelBar.setMax(100);
        addView(levelBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void showBattery(Intent battery) {
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int level = scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        levelText.setText(getContext().getString(charging ? R.string.sidebar_battery_charging : R.string.sidebar_battery_level, level));
        levelBar.setProgress(level);
    }

    @Override
    public void resume() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    showBattery(intent);
                }
            };
            Intent sticky = getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (sticky != null) {
                showBattery(sticky);
            }
        }
    }

    @Override
    public void pause() {
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void destroy() {
        pause();
    }
}
