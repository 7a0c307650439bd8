/*
 * SlidingMenu calls this only when its settled state changes from open to closed.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib;

/** Told when the menu has finished closing. */
public interface OnMenuCloseListener {
    void onMenuClosed();
}
