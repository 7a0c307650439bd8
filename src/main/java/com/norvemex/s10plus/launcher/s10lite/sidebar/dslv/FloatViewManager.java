/*
 * Callbacks for the view that stands in for a dragged row: one builds it for a list position, one
 * gets each new touch point, one disposes of it.
 */
package com.norvemex.s10plus.launcher.s10lite.sidebar.dslv;

import android.graphics.Point;
import android.view.View;

/**
 * Makes, moves and drops the floating copy of a row that a drag-sort list drags.
 */
public interface FloatViewManager {
    View createFloatView(int position);

    void onTouchPointChanged(Point touchPoint);

    void destroyFloatView(View floatView);
}
