/*
 * SlidingMenu calls this on every offset change, including each drag step and each animation
 * frame.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib;

/** Told each time the content moves: px is how far the content is slid to the side. */
public interface OnMenuPositionListener {
    void onPositionSelected(int px);
}
