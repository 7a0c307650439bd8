/*
 * A ViewGroup that places no children itself; callers measure it and then read getContentWidth,
 * its measured width less the left and right padding.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The measuring frame of the edit panel's widget pages: it takes the page's padding and size, and
 * the preview loader reads the space left inside it.
 */
public class PagedViewCellLayout extends ViewGroup {
    public PagedViewCellLayout(Context context) {
        super(context);
    }

    /** The width inside the padding. */
    int getContentWidth() {
        // Meaningful only after measuring: a measured width of 720 with 24 px padding on each side
        // gives 672.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** The height inside the padding. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
