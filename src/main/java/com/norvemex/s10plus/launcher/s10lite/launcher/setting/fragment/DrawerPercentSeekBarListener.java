/*
 * Shows the raw progress of the drawer text size seek bar as a percentage while it moves, matching
 * what DrawerPercentConfirmClickListener saves. Touch start and stop do nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DrawerPercentSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final TextView valueView;

    final DrawerPreFragment fragment;

    DrawerPercentSeekBarListener(DrawerPreFragment fragment, TextView valueView) {
        this.fragment = fragment;
        this.valueView = valueView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 85 shows "85%" without any offset.
        valueView.setText(progress + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
