/*
 * Mirrors a seek bar's raw progress in a text view as a percentage while it moves, e.g. progress
 * 90 shows "90%", without the +50 offset FolderProgressListener adds; the tracking callbacks do
 * nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

class FolderTextProgressListener implements SeekBar.OnSeekBarChangeListener {

    TextView progressText;

    FolderPreFragment fragment;

    FolderTextProgressListener(FolderPreFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.progressText = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
        this.progressText.setText(progress + "%");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
}
