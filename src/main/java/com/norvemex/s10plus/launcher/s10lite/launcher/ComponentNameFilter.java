/*
 * Filter that matches an item only by exact ComponentName; the decision rests solely on the
 * ComponentName argument.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;

final class ComponentNameFilter implements
        ComponentFilter {

    ComponentNameFilter(LauncherModel launchermodel, ComponentName componentname) {
        model = launchermodel;
        componentName = componentname;
    }

    @Override
    public final boolean matches(ItemInfo iteminfo, ItemInfo iteminfo_1,
                                 ComponentName componentname) {
        // equals is called on the argument, so a null componentname throws NullPointerException.
        return componentname.equals(componentName);
    }

    final private ComponentName componentName;
    final private LauncherModel model;
}
