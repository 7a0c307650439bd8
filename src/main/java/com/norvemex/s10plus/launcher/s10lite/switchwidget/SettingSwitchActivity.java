/*
 * Two switches, Wi-Fi and sound, with indexes 0 and 1. The index is both the list row and the
 * argument to isSwitchOn and toggleSwitch. isSwitchOn asks the system every time, and toggleSwitch
 * sets the opposite of that answer. The list's own check marks are never trusted: showStates
 * rewrites them from the system after each tap and on every resume, so changes made elsewhere show
 * when the screen comes back.
 */
package com.norvemex.s10plus.launcher.s10lite.switchwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;

/**
 * The system switches, one checked row each: a tap turns the setting on or off, and the rows
 * show the state the system reports.
 */
public class SettingSwitchActivity extends Activity implements AdapterView.OnItemClickListener {
    public static final int SWITCH_WIFI = 0;
    public static final int SWITCH_SOUND = 1;
    /**
     * Row order must match the SWITCH_ constants, because the row position is passed as the switch
     * index.
     */
    public static final int[] SWITCH_TITLES = {R.string.switch_wifi, R.string.switch_sound};

    private ListView list;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingSwitchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isSwitchOn(Context context, int which) {
        if (which == SWITCH_WIFI) {
            return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
        }
        // Any index other than 0 is read as sound. It counts as on only in normal ringing, so
        // silent and vibrate both read as off.
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /** Wi-Fi on/off; sound between ringing and vibrating. */
    public static void toggleSwitch(Context context, int which) {
        // Example: from silent, which reads as off, a tap sets normal. From normal it goes to
        // vibrate, never back to silent.
        boolean on = !isSwitchOn(context, which);
        if (which == SWITCH_WIFI) {
            ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(on);
        } else {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                    .setRingerMode(on ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_VIBRATE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titles = new String[SWITCH_TITLES.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(SWITCH_TITLES[i]);
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showStates();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toggleSwitch(this, position);
        // Reread right after the toggle, so the row shows what the system reports at that moment,
        // even if the change has not yet taken effect.
        showStates();
    }

    private void showStates() {
        for (int i = 0; i < SWITCH_TITLES.length; i++) {
            // Replaces the check mark the list toggled itself on the tap.
            list.setItemChecked(i, isSwitchOn(this, i));
        }
    }
}
