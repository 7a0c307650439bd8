/*
 * Wraps an ActivityInfo as an edit-panel item of type 1, building its component name from the
 * activity's package and class name.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

/**
 * A shortcut-creating activity of the edit panel.
 */
public class ActivityItemInfo extends ItemInfo3 {
    public final ActivityInfo activityInfo;

    public ActivityItemInfo(ActivityInfo info) {
        itemType = 1;
        activityInfo = info;
        componentName = new ComponentName(info.packageName, info.name);
    }
}
