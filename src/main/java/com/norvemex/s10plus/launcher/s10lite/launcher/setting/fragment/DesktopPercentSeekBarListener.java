/*
 * Shows a seek bar's position in a text view as a percentage offset by 50; for example, progress
 * 30 shows "80%".
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DesktopPercentSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
     public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // the seek bar range starts at 50%
        progressText.setText((new StringBuilder()).append(i + 50).append("%").toString());
    }

    /**
     * Touch start and stop need no action; the label updates on every progress change instead.
     */
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

  final TextView progressText;

    DesktopPercentSeekBarListener(DesktopPreFragment desktoppreferencefragment, TextView textview)
    {
        super();
        progressText = textview;
    }
}
