/*
 * Component filter that matches on the package alone. Any component whose package is in
 * packageNames is added to the caller's matchedComponents set and reported as a match. The item
 * and target arguments are ignored, and a component matched twice is stored once.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;

import java.util.HashSet;

final class ComponentPackageFilter implements ComponentFilter {
    final Workspace workspace;
    final HashSet packageNames;
    final HashSet matchedComponents;

    ComponentPackageFilter(Workspace workspace, HashSet packageNames, HashSet matchedComponents) {
        this.workspace = workspace;
        this.packageNames = packageNames;
        this.matchedComponents = matchedComponents;
    }

    @Override
    public final boolean matches(ItemInfo item, ItemInfo target, ComponentName name) {
        boolean z = false;
        if (packageNames.contains(name.getPackageName())) {
            matchedComponents.add(name);

            z = true;
        }
        return z;
    }
}
