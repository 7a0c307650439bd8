/*
 * An immutable holder of one drawable resource id, set once in the constructor and read directly.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * The marker a page indicator shows for one page: the drawable to draw.
 */
public class PageIndicatorMarker {
    public final int drawableRes;

    public PageIndicatorMarker(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
