/*
 * The heart variant of FreeStyleGridView: it overrides the slot bounds and span count and places
 * slots on a heart curve instead of a circle.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.content.Context;

/**
 * Free-style widget in a heart: 6 to 16 app slots on a heart's outline.
 */
public class AppCountWidgetStyle extends FreeStyleGridView {
    public AppCountWidgetStyle(Context context) {
        super(context);
    }

    @Override
    public int getSelectedIndex() {
        // The lower bound used by setSelectedIndex; 16 from getMode is the upper one.
        return 6;
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public int getMode() {
        return 16;
    }

    @Override
    public int getSpanCount() {
        // The style id that FreeStyleStore.setSpanCount saves; 101 is the ring.
        return 102;
    }

    /** Slot i of the heart's outline, starting at its top notch. */
    @Override
    public IntPair getPosition(int i) {
        // max(1, …) avoids a division by zero before a count is set.
        double t = 2 * Math.PI * i / Math.max(1, getCount());
        double x = 16 * Math.pow(Math.sin(t), 3);
        double y = 13 * Math.cos(t) - 5 * Math.cos(2 * t) - 2 * Math.cos(3 * t) - Math.cos(4 * t);
        // y is subtracted because screen y grows downwards. For i = 0 (t = 0), x is 0 and y is 13
        // - 5 - 2 - 1 = 5, giving (500, 375) at the notch.
        return new IntPair((int) (500 + x * 25), (int) (500 - y * 25));
    }
}
