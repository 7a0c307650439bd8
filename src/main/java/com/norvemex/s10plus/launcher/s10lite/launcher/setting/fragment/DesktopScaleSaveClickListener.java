/*
 * Saves a scale chosen on a seek bar whose progress is offset by 50. It then shows that scale as
 * the preference summary and closes the dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class DesktopScaleSaveClickListener
    implements android.view.View.OnClickListener
{
   public final void onClick(View view)
    {
        // Only the icon scale preference, compared by reference, gets a stored value; for any
        // other preference just the summary changes.
        if(preference == fragment.iconScalePref)
        {
            // Progress 30 gives (30 + 50) / 100.0 = 0.8, and the summary below reads "80%".
            LauncherSettings.setIconScale(activity, (float)((seekBar.getProgress() + 50) / 100.0));
        }
        preference.setSummary((new StringBuilder()).append(seekBar.getProgress() + 50).append("%").toString());
        callback.dismiss();
    }

    final DesktopPreFragment fragment;
    final Activity activity;
    final Preference preference;
    final SeekBar seekBar;
    final DialogBuilder callback;

    DesktopScaleSaveClickListener(DesktopPreFragment desktoppreferencefragment, Preference preference, Activity activity, SeekBar seekbar, DialogBuilder dialogbuilder)
    {
        super();
        fragment = desktoppreferencefragment;
        this.preference = preference;
        this.activity = activity;
        seekBar = seekbar;
        callback = dialogbuilder;
    }
}
