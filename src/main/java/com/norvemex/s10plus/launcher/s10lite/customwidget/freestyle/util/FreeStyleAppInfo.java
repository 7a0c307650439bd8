/*
 * Immutable pairing of an app component with a slot index. FreeStyleGridView.getViewAt matches the
 * index against the slot it builds, and FreeStyleStore saves and reads both values.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.content.ComponentName;

/**
 * One app of a free-style widget and the slot it sits in.
 */
public class FreeStyleAppInfo {
    /**
     * Slot index counted from 0; no range is checked here.
     */
    private final int position;
    private final ComponentName componentName;

    public FreeStyleAppInfo(int position, ComponentName componentName) {
        this.position = position;
        this.componentName = componentName;
    }

    public int getPosition() {
        return position;
    }

    public ComponentName getComponentName() {
        return componentName;
    }
}
