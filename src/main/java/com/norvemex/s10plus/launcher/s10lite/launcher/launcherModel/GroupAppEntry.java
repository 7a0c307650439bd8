/*
 * Immutable pair that GroupDatabase.insert writes as one row of the group_apps table; both fields
 * are fixed when it is built.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel;

/**
 * One app of a drawer group: the group's id and the app's short component string.
 */
public class GroupAppEntry {
    public final String groupId;
    public final String component;

    public GroupAppEntry(String groupId, String component) {
        this.groupId = groupId;
        this.component = component;
    }
}
