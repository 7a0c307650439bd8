/*
 * Shows the drawer alpha seek bar position as a percentage while it moves. Progress is treated as
 * a 0–255 alpha value and scaled to 0–100.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DrawerAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final TextView valueView;

    final DrawerPreFragment fragment;

    DrawerAlphaSeekBarListener(DrawerPreFragment fragment, TextView valueView) {
        this.fragment = fragment;
        this.valueView = valueView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer math truncates: 255 gives 100, 128 gives 50 (12800 / 255 = 50.19), and 1 gives
        // 0. The overwritten parameter only feeds the label.
        progress = progress * 100 / 255;
        valueView.setText(progress + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
