/*
 * Applies the folder text size chosen on a seek bar. On click it saves progress / 100 as a float,
 * so progress 120 saves 1.2, writes the raw progress with a percent sign into the fragment's
 * textSizePref summary, e.g. "120%", then dismisses the dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

class FolderOpacityClickListener implements View.OnClickListener {

    Activity activity;

    DialogBuilder listener;

    SeekBar seekBar;

    FolderPreFragment fragment;

    FolderOpacityClickListener(FolderPreFragment fragment, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.listener = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        LauncherSettings.setFolderTextSize(this.activity, (float) (((double) this.seekBar.getProgress()) / 100.0d));
        this.fragment.textSizePref.setSummary(this.seekBar.getProgress() + "%");
        this.listener.dismiss();
    }
}
