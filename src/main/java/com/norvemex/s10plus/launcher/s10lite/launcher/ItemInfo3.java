/*
 * Only adds the component of the dragged entry to the item's fields.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;

/**
 * An item dragged from the edit panel that is not on the desktop yet: a widget, a launcher
 * widget or a shortcut activity.
 */
public class ItemInfo3 extends ItemInfo {
    public ComponentName componentName;
}
