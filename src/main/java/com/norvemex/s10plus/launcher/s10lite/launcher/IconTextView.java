/*
 * A single-line TextView with its text centred horizontally; both constructors end in the
 * two-argument one, which applies these settings.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label with its icon drawn above the text, as the app grids of the pickers show it.
 */
public class IconTextView extends TextView {
    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        setSingleLine(true);
    }
}
