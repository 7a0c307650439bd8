/*
 * A single query: whether the applied theme restyles the icon of the app with this component.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;

/**
 * Knows which apps' icons the applied theme restyles.
 */
interface IconStyler {
    boolean isStyled(ComponentName componentName);
}
