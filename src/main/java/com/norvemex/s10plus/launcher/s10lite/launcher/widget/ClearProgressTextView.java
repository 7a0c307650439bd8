/*
 * A TextView that shows a whole-number percentage, and whose text size can be set in raw pixels.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The percent label of the boost widget.
 */
public class ClearProgressTextView extends TextView {
    public ClearProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int percent) {
        // 42 shows as "42%". Nothing clamps the value, so numbers outside 0 to 100 appear as
        // given.
        setText(percent + "%");
    }

    public void setScaledTextSize(int px) {
        // The pixel unit stops the size from being scaled again by density or font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
