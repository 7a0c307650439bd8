/*
 * Opens an email draft for feedback when its preference is clicked. The subject is built from the
 * installed version name, and the body holds device details from SystemInfoBuilder.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.SystemInfoBuilder;

final class AboutFeedbackClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    public final boolean onPreferenceClick(Preference preference)
    {
        // The click is recorded before the email is prepared, the same first step the other
        // setting listeners take.
        SettingsActivity.recordClick(preference);
        String address = "feedback@app.example";
        // The email_feedback_title format string takes the version name as its only argument.
        String title = fragment.getString(R.string.email_feedback_title, new Object[] {
            PackageUtils.getVersionName(fragment.getActivity())
        });
        String systemInfo = SystemInfoBuilder.buildSystemInfo(fragment.getActivity());
        PackageUtils.sendEmail(fragment.getActivity(), address, title, systemInfo);
        // Returning false lets the framework carry on with its normal click handling after the
        // email intent has gone out.
        return false;
    }

    final AboutPreFragment fragment;

    AboutFeedbackClickListener(AboutPreFragment aboutpreferencefragment)
    {
        super();
        fragment = aboutpreferencefragment;
    }
}
