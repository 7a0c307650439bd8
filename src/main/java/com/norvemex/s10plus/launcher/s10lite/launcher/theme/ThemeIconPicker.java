/*
 * Builds the list of icon sources and shows it as a dialog whose taps hand the chosen ThemeInfo to
 * a callback. show first adds the launcher itself. It then adds every package whose activities
 * answer one of the theme actions, or ACTION_MAIN with one of the theme categories. prepare
 * empties the list and must run before each show, since show always appends.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;

/**
 * The list of themes an icon can be taken from: the launcher's own, then the installed icon
 * packs and themes (found as the theme store finds them).
 */
public class ThemeIconPicker {
    static final String[] THEME_ACTIONS = {"com.gau.go.launcherex.theme", "org.adw.launcher.THEMES", "com.super.launcher.themes"};
    static final String[] THEME_CATEGORIES = {"com.fede.launcher.THEME_ICONPACK", "com.anddoes.launcher.THEME"};
    final ArrayList<ThemeInfo> themes = new ArrayList<>();

    public void prepare() {
        themes.clear();
    }

    private void addThemes(PackageManager pm, Intent intent) {
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            boolean listed = false;
            for (ThemeInfo theme : themes) {
                // A package that answers several intents, or has several matching activities, is
                // added once, under the label of the first activity found; the launcher's own
                // package is skipped here because it is listed first.
                listed |= theme.getPackageName().equals(packageName);
            }
            if (!listed) {
                themes.add(new ThemeInfo(packageName, info.activityInfo.loadLabel(pm).toString()));
            }
        }
    }

    public void show(Context context, final ThemeSelectCallback callback) {
        PackageManager pm = context.getPackageManager();
        themes.add(new ThemeInfo(context.getPackageName(), context.getString(R.string.app_name)));
        for (String action : THEME_ACTIONS) {
            addThemes(pm, new Intent(action));
        }
        for (String category : THEME_CATEGORIES) {
            addThemes(pm, new Intent(Intent.ACTION_MAIN).addCategory(category));
        }
        // names[i] matches themes.get(i), so the tapped index maps straight back to its ThemeInfo.
        CharSequence[] names = new CharSequence[themes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = themes.get(i).getAppName();
        }
        new AlertDialog.Builder(context, R.style.HoloLightAlertDialog).setTitle(R.string.icon_edit_theme_title)
                .setItems(names, (dialog, which) -> callback.onSelected(themes.get(which))).show();
    }
}
