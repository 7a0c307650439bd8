/*
 * Builds a row of tappable toggles from a comma-separated list of names stored per widget id,
 * paints each one on or off from the live system state, and flips that state on a tap. The
 * constructor reads or seeds the order, creates one TextView per name tagged with that name, then
 * calls refresh. onClick reads the state through isOn, writes its opposite, and calls refresh
 * again so the backgrounds follow. "wifi", "bluetooth" and "sound" are matched by name, and every
 * other name is handled as the auto-rotate setting.
 */
package com.norvemex.s10plus.launcher.s10lite.switchwidget;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;

/**
 * Switch widget: a row of system switches (Wi-Fi, Bluetooth, sound, auto-rotate), each showing
 * its state; a tap toggles it. The row's order is kept per widget id in "switch_order".
 */
public final class SwitchWidget extends PendingPressFrameLayout implements View.OnClickListener {
    static final String DEFAULT_ORDER = "wifi,bluetooth,sound,rotate";
    private final LinearLayout row;

    public SwitchWidget(Context context, int widgetId) {
        super(context);
        // The key is the widget id as a string, so each widget instance keeps its own order. A
        // widget seen for the first time gets DEFAULT_ORDER written back with apply, which saves
        // asynchronously.
        SharedPreferences prefs = context.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS);
        String order = prefs.getString(String.valueOf(widgetId), null);
        if (order == null) {
            order = DEFAULT_ORDER;
            prefs.edit().putString(String.valueOf(widgetId), order).apply();
        }
        row = new LinearLayout(context);
        // Each name becomes one child of width 0 and weight 1, so the row is split evenly; the
        // default order gives four quarters. A name repeated in the string yields two toggles for
        // the same switch.
        for (String name : order.split(",")) {
            TextView toggle = new TextView(context);
            // The tag carries the name that refresh and onClick read back; the visible text is the
            // same raw name.
            toggle.setTag(name);
            toggle.setText(name);
            toggle.setGravity(Gravity.CENTER);
            toggle.setOnClickListener(this);
            row.addView(toggle, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    /** Each switch's background shows whether it is on. */
    void refresh() {
        // Walks every child in row order and asks isOn for each, so every repaint costs one system
        // query per toggle.
        for (int i = 0; i < row.getChildCount(); i++) {
            View toggle = row.getChildAt(i);
            toggle.setBackgroundResource(isOn((String) toggle.getTag()) ? R.drawable.battery_switch_on : R.drawable.battery_switch_off);
        }
    }

    /**
     * Any name other than the three matched cases, including a misspelt one, reads the
     * accelerometer-rotation setting. There, 1 means on and a missing setting counts as off.
     */
    boolean isOn(String name) {
        Context context = getContext();
        switch (name) {
            case "wifi":
                return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
            case "bluetooth":
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // A device with no Bluetooth adapter reports off rather than failing.
                return adapter != null && adapter.isEnabled();
            case "sound":
                // Only the normal ringer mode counts as on, so vibrate and silent both show off.
                return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
            default:
                return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        }
    }

    @Override
    public void onClick(View v) {
        String name = (String) v.getTag();
        // The new value is the opposite of the state read just now, so a tap flips whatever the
        // system reports at that moment, not what the background shows.
        boolean on = isOn(name);
        Context context = getContext();
        try {
            switch (name) {
                case "wifi":
                    ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(!on);
                    break;
                case "bluetooth":
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        if (on) {
                            adapter.disable();
                        } else {
                            adapter.enable();
                        }
                    }
                    break;
                // Sound moves only between normal and silent. From vibrate, which isOn reports as
                // off, a tap goes to normal.
                case "sound":
                    ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(
                            on ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
                    break;
                default:
                    // Writes 1 or 0 to the rotation setting; this is also the branch taken for any
                    // unrecognised name.
                    Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 0 : 1);
                    break;
            }
        } catch (SecurityException e) {
        }
        // Repaints after the write, and also after a SecurityException rejected it, so the
        // backgrounds show the state as read back afterwards.
        refresh();
    }
}
