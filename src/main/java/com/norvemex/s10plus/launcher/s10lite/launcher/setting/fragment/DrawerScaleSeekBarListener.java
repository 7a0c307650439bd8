/*
 * Shows the drawer scale seek bar position live as progress plus 50 percent, the same mapping
 * DrawerScaleApplyClickListener uses on confirm. Touch start and stop do nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DrawerScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final TextView valueView;

    final DrawerPreFragment fragment;

    DrawerScaleSeekBarListener(DrawerPreFragment fragment, TextView valueView) {
        this.fragment = fragment;
        this.valueView = valueView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 shows "50%" and progress 100 shows "150%".
        valueView.setText((progress + 50) + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
