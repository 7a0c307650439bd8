/*
 * Keeps the drawer's list of launchable activities by querying the package manager for
 * MAIN/LAUNCHER activities, and empties it one package at a time. addPackage and removePackage are
 * synchronized on this object and return only what changed, so callers can update their views with
 * the difference. Removing a package also drops its entries from the icon cache.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The launchable activities of the installed packages, as drawer apps.
 */
public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<>();
    private final IconCache2 iconCache;

    AllAppsList(IconCache2 iconCache) {
        this.iconCache = iconCache;
    }

    static List<ResolveInfo> findActivities(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // With a null package, setPackage leaves the query unrestricted, so every installed
        // launcher activity matches.
        intent.setPackage(packageName);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** Adds the apps of a package (all packages when null), except this launcher; returns those added. */
    synchronized ArrayList<AppInfo> addPackage(Context context, String packageName) {
        ArrayList<AppInfo> added = new ArrayList<>();
        for (ResolveInfo info : findActivities(context, packageName)) {
            // Skips this launcher's own activities and any component already listed, so a second
            // addPackage for the same package adds nothing.
            if (info.activityInfo.packageName.equals(context.getPackageName()) || contains(info)) {
                continue;
            }
            AppInfo app = new AppInfo(info, iconCache);
            data.add(app);
            added.add(app);
        }
        return added;
    }

    /**
     * A linear scan comparing package and class name, repeated once for every resolved activity.
     */
    private boolean contains(ResolveInfo info) {
        for (AppInfo app : data) {
            if (app.componentName.getPackageName().equals(info.activityInfo.packageName)
                    && app.componentName.getClassName().equals(info.activityInfo.name)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the apps of a package; returns those removed. */
    synchronized ArrayList<AppInfo> removePackage(String packageName) {
        ArrayList<AppInfo> removed = new ArrayList<>();
        for (Iterator<AppInfo> it = data.iterator(); it.hasNext(); ) {
            AppInfo app = it.next();
            if (app.componentName.getPackageName().equals(packageName)) {
                removed.add(app);
                it.remove();
            }
        }
        // Runs even when no app matched, so the package's icon cache entries are always cleared.
        iconCache.remove(packageName);
        return removed;
    }
}
