/*
 * Looks up the grid's view that carries the tag and sets it pressed; when no such view is on
 * screen, the run does nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

/**
 * Marks the grid's icon of the item scrolled to as pressed, once the scroll has brought it into
 * view.
 */
final class HighlightItemRunnable implements Runnable {
    final AppGridPage page;
    final Object tag;

    HighlightItemRunnable(AppGridPage page, Object tag) {
        this.page = page;
        this.tag = tag;
    }

    @Override
    public void run() {
        View icon = page.gridView.findViewWithTag(tag);
        if (icon != null) {
            icon.setPressed(true);
        }
    }
}
