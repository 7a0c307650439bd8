/*
 * Acts on a tap in a theme's options dialog by the tapped row's tag text, not by its position.
 * Apply applies the theme at the stored position. Uninstall removes the theme's package if it is
 * installed; otherwise, unless the package name is one of those listed, it deletes the theme's
 * directory, reloads the list and broadcasts the change. Each action is logged, and the dialog is
 * dismissed after every tap.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.OptionsDialog;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.ThemeItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.AppFileUtils2;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

import java.io.File;

/**
 * position indexes view.themes; themeName is compared with selectedPackage and used as the package
 * to uninstall; themePath is appended to the item's dirPath to locate its files.
 */
final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final ThemeInstalledView view;
    final int position;
    final String themeName;
    final String themePath;
    final OptionsDialog dialog;

    ThemeItemClickListener(ThemeInstalledView view, int position, String themeName, String themePath, OptionsDialog dialog) {
        this.view = view;
        this.position = position;
        this.themeName = themeName;
        this.themePath = themePath;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parameter view is the clicked row and shadows the field; its tag must be set, and
        // its text is matched case-insensitively against the localized action labels.
        String stringTag = view.getTag().toString();

        if (stringTag.equalsIgnoreCase(this.view.context.getString(R.string.theme_apply))) {
            this.view.applyTheme(this.position);
            Analytics.logEvent(this.view.context, "ThemeStore", "applyTheme");
        }

        if (stringTag.equalsIgnoreCase(this.view.context.getString(R.string.theme_uninstall))) {
            if (TextUtils.equals(this.view.selectedPackage, this.themeName)) {
                // When the theme being removed is the selected one, theme 1 is applied first, so
                // the selection never points at the removed theme.
                this.view.applyTheme(1);
            }

            // 如果用户安装了这个Theme应用
            if (PackageUtils.isPackageInstalled(this.view.context, this.themeName)) {
                PackageUtils.uninstall(this.view.context, this.themeName);
            } else {
                String pkg = ((ThemeItem) this.view.themes.get(this.position)).packageName;
                if (!TextUtils.equals("native", pkg)
                        && !TextUtils.equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidL", pkg)
                        && !TextUtils.equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1", pkg)
                        && !TextUtils.equals("com.norvemex.s10plus.launcher.s10lite.launcher.android.S", pkg)
                        && !TextUtils.equals("com.norvemex.s10plus.launcher.s10lite.launcher.android.S.unity", pkg)) {
                    if (pkg.length() > 22) {
                        File themeDir = new File(((ThemeItem) this.view.themes.get(this.position)).dirPath + themePath);
                        if (themeDir.exists()) {
                            AppFileUtils2.deleteRecursively(themeDir.getPath());
                            // After deletion the list is rebuilt and a broadcast announces the
                            // removed directory; a missing directory skips all three steps.
                            this.view.reload(false);
                            Intent intent = new Intent();
                            intent.setAction(ThemeOnlineView.UNINSTALLED_THEME_DIR_NAME);
                            this.view.context.sendBroadcast(intent);
                        }
                    }
                }
            }

            Analytics.logEvent(this.view.context, "ThemeStore", "uninstall");
        }

        this.dialog.dismiss();
    }
}
