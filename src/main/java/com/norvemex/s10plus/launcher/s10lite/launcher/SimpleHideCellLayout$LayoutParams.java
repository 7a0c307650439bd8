package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Grid layout parameters. cellX and cellY are set by the caller. x, y, width and height are
 * overwritten in every onMeasure.
 */
public class SimpleHideCellLayout$LayoutParams extends ViewGroup.MarginLayoutParams {
    public int cellX, cellY;

    int x;
    int y;

    public SimpleHideCellLayout$LayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }

    /**
     * MATCH_PARENT is only a placeholder until measurement replaces it.
     */
    public SimpleHideCellLayout$LayoutParams(int cellX, int cellY) {
        super(MATCH_PARENT, MATCH_PARENT);
        this.cellX = cellX;
        this.cellY = cellY;
    }

    public SimpleHideCellLayout$LayoutParams (Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public SimpleHideCellLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    @Override
    public String toString() {
        return "(" + this.cellX + ", " + this.cellY + ")";
    }
}
