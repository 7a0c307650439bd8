/*
 * Confirms the dock icon scale dialog. The seek bar progress plus 50 is the percentage: it is
 * saved as a fraction through setDockScale and shown as the icon size summary, and then the dialog
 * closes.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class DockScaleConfirmClickListener implements View.OnClickListener {

    final Activity activity;

    final SeekBar seekBar;

    final DockPreFragment fragment;

    final DialogBuilder dialog;

    DockScaleConfirmClickListener(DockPreFragment fragment, Activity activity, SeekBar seekBar, DialogBuilder dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Progress 0 stores 0.5 and progress 70 stores 1.2. Dividing by 100D avoids integer
        // division, which would turn 120 / 100 into 1.
        LauncherSettings.setDockScale(activity, (float) ((seekBar.getProgress() + 50) / 100D));
        fragment.iconSizePref.setSummary((seekBar.getProgress() + 50) + "%");
        dialog.dismiss();
    }
}
