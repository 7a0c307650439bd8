/*
 * SlidingMenu calls this only when its settled state changes from closed to open.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib;

/** Told when the menu has finished opening. */
public interface OnMenuOpenListener {
    void onMenuOpened();
}
