/*
 * Launches the app chooser for a result under request code 68, with the currently locked apps
 * preselected and the chooser's title from pref_common_select_application_title.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.ChoseAppsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

final class SecurityAppsClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.recordClick(preference);
        Activity activity = fragment.getActivity();
        // The app's own package name, followed by ';', goes to the chooser as a separate argument.
        String ownPackage = activity.getPackageName() + ";";
        ChoseAppsActivity.startForResult(activity,
                PackageUtils.toList(LauncherSettings.getLockedApps(fragment.getActivity())),
                ownPackage,
                fragment.getString(R.string.pref_common_select_application_title), 68);
        // True marks the click as handled, so the framework does no further processing.
        return true;
    }

    final CommonSecurityAndPrivacyPreFragment fragment;

    SecurityAppsClickListener(CommonSecurityAndPrivacyPreFragment commonsecurityandprivacypreferencefragment)
    {
        super();
        fragment = commonsecurityandprivacypreferencefragment;
    }
}
