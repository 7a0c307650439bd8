/*
 * Applies the folder scale chosen on a seek bar whose zero position stands for 50%. On click it
 * saves (progress + 50) / 100 as a float scale, shows progress + 50 as a percentage in the given
 * preference's summary and dismisses the dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

class FolderOpacityApplyClickListener implements View.OnClickListener {

    Activity activity;

    DialogBuilder listener;

    Preference pref;

    SeekBar seekBar;

    FolderPreFragment fragment;

    FolderOpacityApplyClickListener(FolderPreFragment fragment, Activity activity, SeekBar seekBar, Preference preference, DialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.pref = preference;
        this.listener = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // E.g. progress 30 saves 0.8 and shows "80%"; progress 0 saves 0.5 and shows "50%".
        LauncherSettings.setFolderScale(this.activity, (float) (((double) (this.seekBar.getProgress() + 50)) / 100.0d));
        this.pref.setSummary((this.seekBar.getProgress() + 50) + "%");
        this.listener.dismiss();
    }
}
