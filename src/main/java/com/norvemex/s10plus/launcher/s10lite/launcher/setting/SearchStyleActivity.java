/*
 * Shows the search bar style entries as a single-choice list with the stored choice checked.
 * Tapping a row saves that row's position as a string under pref_search_bar_style and closes the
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
 * The desktop search bar style choice: a list of styles; the picked one's index is stored.
 */
public class SearchStyleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.pref_search_bar_style_entries)));
        // The stored value is read back as an index into the same entries array, so reordering the
        // entries changes what a saved number selects.
        list.setItemChecked(LauncherSettings.getSearchBarStyle(this), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Stored as text, not as a number: picking the first row saves "0".
            LauncherSettings.putString(this, "pref_search_bar_style", String.valueOf(position));
            finish();
        });
        setContentView(list);
    }
}
