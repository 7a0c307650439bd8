/*
 * When its preference is clicked, records the click and starts the lock pattern setup screen from
 * the fragment's activity for a result, with request code 1100.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.locker.ChooseLockPattern;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class SecurityPatternClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.recordClick(preference);
        ChooseLockPattern.startForResult(fragment.getActivity(), 1100);
        // Returning true consumes the click, so no default handling follows the launch.
        return true;
    }

    final CommonSecurityAndPrivacyPreFragment fragment;

    SecurityPatternClickListener(CommonSecurityAndPrivacyPreFragment commonsecurityandprivacypreferencefragment)
    {
        super();
        fragment = commonsecurityandprivacypreferencefragment;
    }
}
