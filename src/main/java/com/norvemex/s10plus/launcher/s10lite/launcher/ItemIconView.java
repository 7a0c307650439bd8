/*
 * A single callback through which an item reaches its view; IconLoadTask calls it on the main
 * thread once the item's icon is filled.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * A view that shows an item's icon, to which the icon cache hands an item whose icon was loaded.
 */
public interface ItemIconView {
    void applyItemInfo(ItemInfo info);
}
