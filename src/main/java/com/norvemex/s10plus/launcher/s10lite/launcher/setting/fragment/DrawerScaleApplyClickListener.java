/*
 * Confirms a drawer scale dialog for the preference it was given. The seek bar progress plus 50
 * becomes that preference's summary percentage. The value is also saved, but only when the
 * preference is the fragment's icon scale preference.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class DrawerScaleApplyClickListener implements View.OnClickListener {

    final Preference preference;

    final Activity activity;

    final SeekBar seekBar;

    final DrawerPreFragment fragment;

    final DialogBuilder dialog;

    DrawerScaleApplyClickListener(DrawerPreFragment fragment, Preference preference, Activity activity, SeekBar seekBar, DialogBuilder dialog) {
        this.fragment = fragment;
        this.preference = preference;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // This is an identity comparison: any other preference passed in gets its summary updated
        // but nothing is saved. Progress 30 saves 0.8 and shows "80%".
        if (preference == fragment.iconScalePref) {
            LauncherSettings.setDrawerScale(activity, (float) ((seekBar.getProgress() + 50) / 100D));
        }
        preference.setSummary((seekBar.getProgress() + 50) + "%");
        dialog.dismiss();
    }
}
