/*
 * Shows the common security and privacy settings from XML, keeps references to three checkbox
 * preferences, and attaches click listeners to the pattern-change and app-selection entries.
 * onCreate must run first so the preferences exist; onViewCreated later removes the list's row
 * dividers.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.CheckBoxPreference;

public class CommonSecurityAndPrivacyPreFragment extends LauncherPreFragment {
    private CheckBoxPreference enableAppLockPref;
    private CheckBoxPreference enablePrivateFolderPref;
    private CheckBoxPreference lockHiddenAppPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_common_security_and_privacy);
        // The casts expect these keys to map to the custom CheckBoxPreference type; a missing key
        // leaves the field null instead of failing.
        this.lockHiddenAppPref = (CheckBoxPreference) findPreference("pref_common_lock_hidden_app");
        this.enableAppLockPref = (CheckBoxPreference) findPreference("pref_common_enable_app_lock");
        this.enablePrivateFolderPref = (CheckBoxPreference) findPreference("pref_common_enable_private_folder");
        Preference pref = findPreference("pref_common_change_unlock_pattern");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new SecurityPatternClickListener(this));
        }
        Preference pref2 = findPreference("pref_common_select_application");
        if (pref2 != null) {
            pref2.setOnPreferenceClickListener(new SecurityAppsClickListener(this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // A ColorDrawable of 0 is fully transparent, so the dividers between rows draw nothing.
        listView.setDivider(new ColorDrawable(0));
    }
}
