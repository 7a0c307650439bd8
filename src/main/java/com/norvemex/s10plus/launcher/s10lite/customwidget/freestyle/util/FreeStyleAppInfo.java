package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.content.ComponentName;

/**
 * An app in one slot of a free-style widget.
 */
public class FreeStyleAppInfo {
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
