/*
 * Describes a drawer app and builds desktop shortcuts from it. The ResolveInfo constructor fills
 * the launch intent, install time, title and icon through IconCache2. The copy constructor shares
 * the intent, component and bitmap references rather than cloning them.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

/**
 * An app of the drawer: one launchable activity. A bare AppInfo is a special entry (type 1);
 * apps loaded from the package manager have type 0.
 */
public class AppInfo extends ItemInfo {
    public Intent intent;
    public ComponentName componentName;
    public Bitmap iconBitmap;
    public long firstInstallTime;
    public int specialItemId;
    public boolean needsIconUpdate;

    public AppInfo() {
        itemType = 1;
    }

    public AppInfo(AppInfo info) {
        super(info);
        intent = info.intent;
        componentName = info.componentName;
        iconBitmap = info.iconBitmap;
        firstInstallTime = info.firstInstallTime;
        // needsIconUpdate and displayName are left at their defaults in the copy.
        specialItemId = info.specialItemId;
    }

    public AppInfo(ResolveInfo resolveInfo, IconCache2 iconCache) {
        itemType = 0;
        componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        intent = AppInfo2.makeLaunchIntent(componentName);
        container = NO_ID;
        firstInstallTime = iconCache.getFirstInstallTime(componentName.getPackageName());
        title = iconCache.getTitle(resolveInfo);
        iconBitmap = iconCache.getIcon(resolveInfo);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    /** The desktop shortcut of this app. */
    public AppInfo2 makeShortcut() {
        AppInfo2 shortcut = new AppInfo2();
        // Set to type 0 explicitly, because the bare AppInfo2 constructor sets type 1.
        shortcut.itemType = 0;
        shortcut.title = title;
        // A new Intent copy, so edits to the shortcut's intent leave this app's launch intent
        // untouched.
        shortcut.intent = new Intent(intent);
        shortcut.setIcon(iconBitmap);
        shortcut.user = user;
        return shortcut;
    }

    /** A promoted entry's name as its offer gives it. */
    public String displayName;
}
