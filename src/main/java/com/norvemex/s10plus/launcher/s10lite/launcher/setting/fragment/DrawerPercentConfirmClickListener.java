/*
 * Confirms the drawer text size dialog. The seek bar progress is read directly as a percentage,
 * saved as a fraction through setDrawerPercent and shown on the text size summary before the
 * dialog closes.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class DrawerPercentConfirmClickListener implements View.OnClickListener {

    final Activity activity;

    final SeekBar seekBar;

    final DrawerPreFragment fragment;

    final DialogBuilder dialog;

    DrawerPercentConfirmClickListener(DrawerPreFragment fragment, Activity activity, SeekBar seekBar, DialogBuilder dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the scale dialogs, there is no offset here: progress 85 stores 0.85 and shows
        // "85%". The 100D divisor avoids integer division, which would turn 85 into 0.
        LauncherSettings.setDrawerPercent(activity, (float) (seekBar.getProgress() / 100D));
        fragment.textSizePref.setSummary(seekBar.getProgress() + "%");
        dialog.dismiss();
    }
}
