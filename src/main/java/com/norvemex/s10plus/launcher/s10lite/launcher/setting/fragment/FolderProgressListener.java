/*
 * Keeps a text view in step with a seek bar while it moves, showing progress plus 50 as a
 * percentage, e.g. progress 25 shows "75%", the same offset FolderOpacityApplyClickListener uses;
 * the start and stop tracking callbacks do nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

class FolderProgressListener implements SeekBar.OnSeekBarChangeListener {

    TextView progressText;

    FolderPreFragment fragment;

    FolderProgressListener(FolderPreFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.progressText = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
        // The bar starts at 50%
        this.progressText.setText((progress + 50) + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
