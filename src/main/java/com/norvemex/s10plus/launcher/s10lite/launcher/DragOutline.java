/*
 * Holds the bitmap of one drop-location outline and the animator running 0 to 1 over 300 ms that
 * fades it; the animator is made once and reused.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

/**
 * One outline of the drop location in a CellLayout, which fades in and out.
 */
final class DragOutline {
    private Bitmap outline;
    final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);

    Bitmap getOutline() {
        return outline;
    }

    void setOutline(Bitmap outline) {
        this.outline = outline;
    }
}
