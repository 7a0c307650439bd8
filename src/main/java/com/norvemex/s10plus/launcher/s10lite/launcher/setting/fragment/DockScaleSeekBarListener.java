/*
 * Updates a label as the dock scale seek bar moves, using the same progress-plus-50 percentage
 * that DockScaleConfirmClickListener saves. Touch start and stop do nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DockScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final TextView valueView;

    final DockPreFragment fragment;

    DockScaleSeekBarListener(DockPreFragment fragment, TextView valueView) {
        this.fragment = fragment;
        this.valueView = valueView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 30 shows "80%", which matches what confirming at that position would store.
        valueView.setText((progress + 50) + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
