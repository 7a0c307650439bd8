/*
 * A single call through which a view drops its waiting long press.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * A view that waits for a long press; the drag layer clears it when the touch becomes a drag.
 */
public interface PendingPressTarget {
    void clearPendingPress();
}
