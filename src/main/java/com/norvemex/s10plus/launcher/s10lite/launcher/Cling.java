/*
 * An overlay hint view; update forces a new layout and redraw, and hide removes it from layout.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A first-use hint laid over the launcher; update refreshes it after what it points at moved.
 */
public class Cling extends FrameLayout {
    public Cling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both a layout pass and a redraw are requested, since the target's new position can change
     * size as well as drawing.
     */
    void update() {
        requestLayout();
        invalidate();
    }

    void hide() {
        setVisibility(GONE);
    }
}
