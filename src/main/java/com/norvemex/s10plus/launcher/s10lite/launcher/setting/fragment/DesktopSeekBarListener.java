/*
 * Shows a seek bar's raw progress as a percentage in a text view, so progress 85 reads "85%", with
 * no offset added.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DesktopSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        valueText.setText((new StringBuilder()).append(i).append("%").toString());
    }

    /**
     * Only progress changes update the label; touch tracking needs no action.
     */
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

       final TextView valueText;

    DesktopSeekBarListener(DesktopPreFragment desktoppreferencefragment, TextView textview)
    {
        super();
        valueText = textview;
    }
}
