/*
 * Posted after a scroll. It finds the item's view in the list by its tag and sets that view
 * pressed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

/**
 * Marks the list's icon of the item scrolled to as pressed, once the scroll has brought it into
 * view.
 */
final class SectionScrollRunnable implements Runnable {
    final AppsListView page;
    final Object item;

    SectionScrollRunnable(AppsListView page, Object item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public void run() {
        View icon = page.listView.findViewWithTag(item);
        // The view is null if the item is still off screen, and then nothing is highlighted.
        if (icon != null) {
            icon.setPressed(true);
        }
    }
}
