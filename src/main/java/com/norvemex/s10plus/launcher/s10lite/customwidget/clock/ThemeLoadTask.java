/*
 * Builds the clock theme list off the main thread and then shows it. doInBackground appends the
 * two built-in themes and, when the theme package is installed and its context loaded, every theme
 * listed in that package's resource arrays. All items go through addTheme, so the applied index is
 * tracked. onPostExecute inflates each preview on the main thread, replaces any old adapter and
 * sets a new ClockThemeAdapter on the grid. The task reads and writes the activity's fields
 * directly.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

import java.util.List;

final class ThemeLoadTask extends AsyncTask<Integer, Void, List<ClockThemeItem>> {

    final ClockSettingActivity activity;

    private ThemeLoadTask(ClockSettingActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ThemeLoadTask(ClockSettingActivity activity, byte marker) {
        this(activity);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected final List<ClockThemeItem> doInBackground(Integer[] params) {
        // The built-ins are added first, so they take positions 0 and 1. A built-in is marked
        // applied when its key equals currentTheme.
        this.activity.addTheme(R.layout.clock_widget_theme_default_first,
                "kk_clock_theme_key_default_first", TextUtils.equals(
                        this.activity.currentTheme,
                        "kk_clock_theme_key_default_first"), false);
        this.activity.addTheme(R.layout.clock_widget_theme_default_second,
                "kk_clock_theme_key_default_second", TextUtils.equals(
                        this.activity.currentTheme,
                        "kk_clock_theme_key_default_second"), false);

        if (PackageUtils.isPackageInstalled(activity, "com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme")) {
            if (this.activity.themeContext != null) {
                // Arrays are looked up by name in the theme package. getIdentifier returns 0 for a
                // missing array, and both arrays must exist.
                Resources res = this.activity.themeContext.getResources();
                int name_id = res.getIdentifier("widget_clock_style_list_id",
                        "array", "com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme");
                int key_id = res.getIdentifier("widget_clock_style_list_key",
                        "array", "com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme");
                if (name_id != 0 && key_id != 0) {
                    TypedArray array = res.obtainTypedArray(name_id);
                    String[] keys = res.getStringArray(key_id);
                    // The layout array and the key array are paired by index, so they are used
                    // only when their lengths match. Entries with resource id 0 are skipped: with
                    // three entries and id 0 at index 1, positions 2 and 3 receive entries 0 and
                    // 2.
                    if (array.length() == keys.length) {
                        for (int i = 0; i < array.length(); i++) {
                            int itemRes = array.getResourceId(i, 0);
                            if (itemRes != 0) {
                                this.activity.addTheme(itemRes, keys[i], TextUtils.equals(this.activity.currentTheme, keys[i]), true);
                            }
                        }
                        array.recycle();
                    }
                }
            }
        }
        // Returns the activity's shared list, the same one onPostExecute iterates.
        return this.activity.themes;
    }

    @Override
    protected void onPostExecute(List<ClockThemeItem> themes) {
        activity.progressBar.setVisibility(View.GONE);
        // Previews are inflated here on the main thread, so getView receives ready-made views.
        // Theme-package items use themeInflater, which exists whenever themeContext did.
        for (ClockThemeItem item : this.activity.themes) {
            if (item.fromThemePackage) {
                item.view = activity.themeInflater.inflate(item.layoutRes, null);
            } else {
                item.view = activity.hostInflater.inflate(item.layoutRes, null);
            }
        }

        if (activity.adapter != null) {
            activity.adapter.clear();
        }
        // The adapter shares activity.themes instead of copying it, so ThemeClickRunnable's
        // changes show after notifyDataSetChanged.
        activity.adapter = new ClockThemeAdapter(this.activity.hostInflater,
                activity.themes, activity.themeInflater);
        activity.themeGrid.setAdapter(activity.adapter);
        super.onPostExecute(themes);
    }
}
