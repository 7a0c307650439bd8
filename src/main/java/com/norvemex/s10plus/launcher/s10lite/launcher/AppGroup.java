/*
 * Holds one drawer group's state as plain fields. The constructor copies the name into the fixed
 * title, reuses editable for toggleable, and starts visibleState from hasApps.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * A drawer group (a tab of the drawer): id, name, whether it is shown, whether its apps also stay
 * in the main list, and whether the user may edit it.
 */
public class AppGroup {
    public final String id;
    public String name;
    public final String title;
    public int hasApps;
    public int keepApps;
    public final boolean editable;
    public final boolean toggleable;
    /** 1 when the group is shown; read from and saved to the setting's third field. */
    public int visibleState;

    public AppGroup(String id, String name, int hasApps, int keepApps, boolean editable) {
        this.id = id;
        this.name = name;
        // title keeps the first name even after name is changed.
        this.title = name;
        this.hasApps = hasApps;
        this.keepApps = keepApps;
        this.editable = editable;
        this.toggleable = editable;
        this.visibleState = hasApps;
    }
}
