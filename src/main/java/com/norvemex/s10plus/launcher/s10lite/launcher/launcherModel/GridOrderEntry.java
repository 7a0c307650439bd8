/*
 * Plain data holder for one app's saved place in a hand-sorted order; it has no behaviour of its
 * own.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel;

/**
 * One app's place in the hand-sorted drawer order, keyed by its flattened component name.
 */
public class GridOrderEntry {
    public int id;
    public String title;
    public String componentName;
    public int position;
}
