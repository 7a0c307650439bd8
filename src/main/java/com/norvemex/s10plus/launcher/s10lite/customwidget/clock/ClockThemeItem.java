/*
 * Mutable record for one clock theme. It holds the preview layout, the settings key, whether the
 * theme is applied, whether the layout comes from the theme package, and the preview view that
 * ThemeLoadTask inflates.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.view.View;

public final class ClockThemeItem {

    boolean applied;
    String key;
    int layoutRes;
    View view;
    boolean fromThemePackage;

    public ClockThemeItem(int layoutRes, String key, boolean applied,
                          boolean fromThemePackage) {
        this.layoutRes = layoutRes;
        this.key = key;
        this.applied = applied;
        this.fromThemePackage = fromThemePackage;
    }
}
