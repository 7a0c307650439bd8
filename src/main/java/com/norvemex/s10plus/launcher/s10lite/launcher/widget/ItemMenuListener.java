/*
 * A single-method callback, so a lambda can serve. The action code picks what is done to the view.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.widget;

import android.view.View;

/**
 * Runs the entry picked in an item's long-press menu (codes 101 to 109) on the item's view; the
 * payload is the drag that lifted the item.
 */
public interface ItemMenuListener {
    void onMenuItemClick(int action, View view, Object dragPayload);
}
