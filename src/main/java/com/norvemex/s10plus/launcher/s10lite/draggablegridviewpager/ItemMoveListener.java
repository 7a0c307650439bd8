/*
 * Callback interface reporting that a grid item moved from one index to another.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

public interface ItemMoveListener {
    public abstract void onItemMoved(int i, int i2);
}
