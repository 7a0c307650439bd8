/*
 * Switches the store's tab when a radio button is checked. Each known button sets the toolbar
 * title, selects the tab by the same tag TabHostSetupTask registered (THEME or WALLPAPER) and
 * clears the activity menu.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.widget.RadioGroup;

import com.norvemex.s10plus.launcher.R;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TabHostSetupTask outer;

    TabCheckedListener(TabHostSetupTask outer) {
        this.outer = outer;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.theme_tab:
                outer.activity.toolbar.setTitle(R.string.play_theme_tab_title);
                outer.activity.tabHost.setCurrentTabByTag("THEME");
                ThemeStoreTabHostActivity.clearMenu(outer.activity);
                return;
            case R.id.wallpaper_tab:
                outer.activity.toolbar.setTitle(R.string.play_wallpaper_tab_title);
                outer.activity.tabHost.setCurrentTabByTag("WALLPAPER");
                ThemeStoreTabHostActivity.clearMenu(outer.activity);
                return;
            // Also reached with -1, which RadioGroup reports when the selection is cleared.
            default:
                return;
        }
    }
}
