/*
 * Shows the dock background entries as a single-choice list with the stored choice checked.
 * Tapping a row saves that row's position as a string under pref_dock_background and closes the
 * screen.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * The dock background choice: a list of backgrounds; the picked one's index is stored.
 */
public class DockBgSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.pref_dock_background_entries)));
        // The stored value is read back as an index into the same entries array, so the order of
        // the entries fixes what each stored number means.
        list.setItemChecked(LauncherSettings.getDockBackground(this), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Stored as text, not as a number: picking the third row saves "2".
            LauncherSettings.putString(this, "pref_dock_background", String.valueOf(position));
            finish();
        });
        setContentView(list);
    }
}
