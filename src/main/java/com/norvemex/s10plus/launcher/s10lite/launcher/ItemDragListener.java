/*
 * Two callbacks: onShortPress receives the held view, and cleanUpShortPress runs when that press
 * ends.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

/**
 * Told when an item is held long enough to be picked up, and when that press is let go of.
 */
public interface ItemDragListener {
    void onShortPress(View view);

    void cleanUpShortPress();
}
