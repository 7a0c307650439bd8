/*
 * Builds eight rows in a fixed order, with rows 2 to 4 as multi-state SwitcherModeItems, reads
 * every setting into them and shows them in a ListView built in code. A tap writes the next state
 * through the system service or the settings provider, rereads all states and asks the refresh
 * handler to redraw. Two content observers, one on all system settings and one on the location
 * mode, keep the rows current after changes made elsewhere. Both are unregistered in onDestroy.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * System switches that cost battery, each with its state: Wi-Fi, auto-sync, brightness, screen
 * timeout, ringer, auto-rotate, touch vibration and GPS. A tap on a row switches it (GPS opens
 * the location settings); rows follow changes made elsewhere.
 */
public class SwitcherActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * The timeout choices a tap cycles through, in milliseconds; their order matches valueIcons.
     */
    private static final int[] TIMEOUTS = {15000, 30000, 60000};

    /** Rows 2, 3 and 4 are SwitcherModeItems; row 7 is GPS. */
    List<SwitcherItem> switcherItems = new ArrayList<>();
    /** Brightness: automatic, low, high. */
    int[] stateIcons = {R.drawable.switcher_brightness_auto, R.drawable.switcher_brightness_low, R.drawable.switcher_brightness_high};
    /** Screen timeout: 15 s, 30 s, 1 min or more. */
    int[] valueIcons = {R.drawable.switcher_timeout_15, R.drawable.switcher_timeout_30, R.drawable.switcher_timeout_60};
    /** Ringer: vibrate or silent, sound. */
    int[] optionIcons = {R.drawable.switcher_ringer_vibrate, R.drawable.switcher_ringer_sound};
    SwitcherListAdapter adapter;
    LocationManager locationManager;
    private final Handler refreshHandler = new SwitcherRefreshHandler(this);
    private SwitcherSettingsObserver settingsObserver;
    private GpsStateObserver gpsObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The order of this array fixes each row's position, which updateSwitcherStates and
        // onItemClick read by index; the label array must follow the same order.
        int[] icons = {R.drawable.switch_wifi_on, R.drawable.switcher_sync, R.drawable.switcher_brightness,
                R.drawable.switcher_timeout, R.drawable.switcher_ringer, R.drawable.switcher_rotate,
                R.drawable.switcher_haptic, R.drawable.switcher_gps};
        String[] labels = getResources().getStringArray(R.array.switcher_labels);
        for (int i = 0; i < icons.length; i++) {
            // Example: i of 3 builds a SwitcherModeItem for the timeout row, while i of 5 builds a
            // plain switch that starts off.
            switcherItems.add(i >= 2 && i <= 4 ? new SwitcherModeItem(this, getResources().getDrawable(icons[i]), labels[i])
                    : new SwitcherItem(this, getResources().getDrawable(icons[i]), labels[i], false));
        }
        // States are read before the adapter is built, so the first drawing already shows them.
        updateSwitcherStates(this);
        ListView list = new ListView(this);
        adapter = new SwitcherListAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
        settingsObserver = new SwitcherSettingsObserver(this, refreshHandler);
        gpsObserver = new GpsStateObserver(this);
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_MODE), false, gpsObserver);
    }

    final void requestRefresh() {
        refreshHandler.sendEmptyMessage(1);
    }

    /** Reads each switch's state into its row. */
    final void updateSwitcherStates(Context context) {
        ContentResolver resolver = context.getContentResolver();
        switcherItems.get(0).enabled = ((WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE)).isWifiEnabled();
        switcherItems.get(1).enabled = ContentResolver.getMasterSyncAutomatically();
        // Example: manual mode with brightness 100 gives index 1, low; brightness 200 gives 2,
        // high; automatic mode gives 0 at any level.
        int brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        ((SwitcherModeItem) switcherItems.get(2)).stateIndex = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC ? 0 : brightness < 128 ? 1 : 2;
        // Example: 20000 ms gives index 0, 45000 gives 1 and 120000 gives 2; in the ringer row
        // below, vibrate and silent both read as 0, and only normal reads as 1.
        int timeout = Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        ((SwitcherModeItem) switcherItems.get(3)).valueIndex = timeout < 30000 ? 0 : timeout < 60000 ? 1 : 2;
        ((SwitcherModeItem) switcherItems.get(4)).optionIndex =
                ((AudioManager) context.getSystemService(AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL ? 1 : 0;
        switcherItems.get(5).enabled = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        switcherItems.get(6).enabled = Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
        // The GPS row shows the GPS provider alone, while its observer watches the broader
        // location mode.
        switcherItems.get(7).enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContentResolver resolver = getContentResolver();
        SwitcherItem item = switcherItems.get(position);
        try {
            switch (position) {
                case 0:
                    // When setWifiEnabled returns false the switch was refused, and the Wi-Fi
                    // settings open instead.
                    if (!((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).setWifiEnabled(!item.enabled)) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                    break;
                case 1:
                    ContentResolver.setMasterSyncAutomatically(!item.enabled);
                    break;
                case 2:
                    // automatic, then low, then high, then automatic again
                    int state = (((SwitcherModeItem) item).stateIndex + 1) % stateIcons.length;
                    // Example: from index 2, high, the next is (2 + 1) % 3 = 0, automatic.
                    Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, state == 0
                            ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    // 64 is below the 128 threshold in updateSwitcherStates, so the row reads back
                    // as low; high and automatic both write 255.
                    Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, state == 1 ? 64 : 255);
                    break;
                case 3:
                    // Example: at index 1, 30 s, the next value is TIMEOUTS[2], 60000 ms; from
                    // index 2 it wraps to 15000.
                    Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT,
                            TIMEOUTS[(((SwitcherModeItem) item).valueIndex + 1) % TIMEOUTS.length]);
                    break;
                // The ringer toggles between normal and vibrate; silent reads as index 0, so a tap
                // from silent sets normal.
                case 4:
                    ((AudioManager) getSystemService(AUDIO_SERVICE)).setRingerMode(((SwitcherModeItem) item).optionIndex == 1
                            ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
                    break;
                case 5:
                    // The rotation and haptic rows write the opposite of the state last read: 0 if
                    // it was on, 1 if it was off.
                    Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, item.enabled ? 0 : 1);
                    break;
                case 6:
                    Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, item.enabled ? 0 : 1);
                    break;
                // Position 7, GPS, and any position past it land here.
                default:
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    break;
            }
        } catch (SecurityException e) {
            // System settings need the user's leave to modify them.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
        }
        // States are reread after every tap, including a refused one, so each row shows the
        // setting as it now is before the handler redraws.
        updateSwitcherStates(this);
        requestRefresh();
    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(settingsObserver);
        getContentResolver().unregisterContentObserver(gpsObserver);
        super.onDestroy();
    }
}
