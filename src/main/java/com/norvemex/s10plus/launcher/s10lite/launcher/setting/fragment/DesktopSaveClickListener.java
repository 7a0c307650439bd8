/*
 * Saves the text size chosen on a dialog's seek bar when a button is clicked, then updates the
 * preference summary and closes the dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class DesktopSaveClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        // Progress is stored as a fraction: 85 becomes 0.85, while the summary on the next line
        // shows "85%".
        LauncherSettings.setTextSize(activity, (float)(seekBar.getProgress() / 100.0));
        fragment.textSizePref.setSummary((new StringBuilder()).append(seekBar.getProgress()).append("%").toString());
        callback.dismiss();
    }

    final DesktopPreFragment fragment;
    final Activity activity;
    final SeekBar seekBar;
    final DialogBuilder callback;
    /**
     * Holds the dialog's seek bar and builder so the click can read the chosen value and then
     * close the dialog.
     */
    DesktopSaveClickListener(DesktopPreFragment desktoppreferencefragment, Activity activity, SeekBar seekbar, DialogBuilder dialogbuilder)
    {
        super();
        fragment = desktoppreferencefragment;
        this.activity = activity;
        seekBar = seekbar;
        callback = dialogbuilder;
    }
}
