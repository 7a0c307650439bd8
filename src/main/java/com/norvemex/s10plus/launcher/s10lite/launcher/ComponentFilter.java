/*
 * Tests two items and a component name for a match.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;

public interface ComponentFilter {
    public boolean matches(ItemInfo first, ItemInfo second, ComponentName cn);
}
