package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dock: a single row of cells whose items have container -101.
 */
public class HotseatCellLayout extends CellLayout {
    long mHotseatScreenId = -1;

    public HotseatCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
