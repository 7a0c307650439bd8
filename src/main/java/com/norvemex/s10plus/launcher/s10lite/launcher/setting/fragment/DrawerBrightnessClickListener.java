/*
 * Applies the drawer background transparency chosen on a seek bar when the attached view is
 * clicked: it saves the inverted bar position as the drawer alpha, writes the position as a
 * percentage into the fragment's iconBgTransparentPref summary, then dismisses the dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

class DrawerBrightnessClickListener implements View.OnClickListener {

    Activity activity;

    DialogBuilder listener;

    SeekBar seekBar;

    DrawerPreFragment fragment;

    DrawerBrightnessClickListener(DrawerPreFragment fragment, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.listener = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // The bar shows transparency, the stored value is the alpha
        LauncherSettings.setDrawerBackgroundAlpha(this.activity, 255 - this.seekBar.getProgress());
        // Integer division scales the bar position to a percent, e.g. progress 128 gives 12800 /
        // 255 = 50, so "50%", while the saved alpha is 255 - 128 = 127.
        this.fragment.iconBgTransparentPref.setSummary((this.seekBar.getProgress() * 100) / 255 + "%");
        this.listener.dismiss();
    }
}
