/*
 * Filter that matches any component whose package name equals the given string, so every component
 * of that package passes.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;

final class PackageNameFilter implements
        ComponentFilter {

    PackageNameFilter(LauncherModel launchermodel, String s) {
        model = launchermodel;
        packageName = s;
    }

    @Override
    public final boolean matches(ItemInfo iteminfo_1, ItemInfo iteminfo_2,
                                 ComponentName componentname) {
        // A null componentname throws. A null stored packageName just yields false.
        return componentname.getPackageName().equals(packageName);
    }

    final private String packageName;
    final private LauncherModel model;
}
