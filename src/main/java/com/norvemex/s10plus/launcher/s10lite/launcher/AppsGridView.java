/*
 * A plain GridView for a drawer page, made with the launcher as its context.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.widget.GridView;

/**
 * The scrolling grid of a drawer page.
 */
final class AppsGridView extends GridView {
    AppsGridView(AppGridPage page, Launcher launcher) {
        super(launcher);
    }
}
