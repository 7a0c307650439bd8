/*
 * Builds the theme store's toolbar, tab host and radio group when the AsyncTask finishes. The
 * background step does no work, so the setup simply runs later on the UI thread. The THEME tab
 * hosts ThemeTabActivity and passes on the launching intent's extra_tab, and the WALLPAPER tab
 * hosts WallpaperTabActivity. EXTRA_TAB_STRING picks which radio button starts checked.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.norvemex.s10plus.launcher.R;

final class TabHostSetupTask extends AsyncTask {
    final ThemeStoreTabHostActivity activity;

    TabHostSetupTask(ThemeStoreTabHostActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        return Boolean.valueOf(false);
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
        activity.toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.toolbar.setOnClickListener(new TapCounterClickListener(this));
        activity.tabHost = activity.getTabHost();
        activity.tabHost.getTabWidget().setStripEnabled(false);
        // Defaults to tab 0 when the activity has no intent or the extra is missing.
        int tabId = activity.getIntent() != null ? activity.getIntent().getIntExtra("extra_tab", 0) : 0;
        Intent mIntent = new Intent(activity, ThemeTabActivity.class);
        mIntent.putExtra("extra_tab", tabId);
        activity.tabHost.addTab(activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(mIntent));
        activity.tabHost.addTab(activity.tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(new Intent(activity, WallpaperTabActivity.class)));
        activity.radioGroup = (RadioGroup) activity.findViewById(R.id.radio_group);
        // The listener is attached before the check calls below, so checking a button that changes
        // the selection also switches the tab. Both tabs must already exist for setCurrentTabByTag
        // to find them.
        activity.radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        ThemeStoreTabHostActivity.resizeTabIcons(activity);
        activity.tabString = activity.getIntent() != null ? activity.getIntent().getStringExtra("EXTRA_TAB_STRING") : null;
        // Only the exact string WALLPAPER opens the wallpaper tab; null or any other value opens
        // the theme tab.
        if (activity.tabString != null) {
            if (TextUtils.equals(activity.tabString, "WALLPAPER")) {
                activity.radioGroup.check(R.id.wallpaper_tab);
                activity.toolbar.setTitle(R.string.play_wallpaper_tab_title);
            } else {
                activity.radioGroup.check(R.id.theme_tab);
                activity.toolbar.setTitle(R.string.play_theme_tab_title);
            }
        } else {
            activity.radioGroup.check(R.id.theme_tab);
            activity.toolbar.setTitle(R.string.play_theme_tab_title);
        }
    }
}
