/*
 * Click handler for an online theme dialog's button: it starts the download of the given theme
 * package and name through ThemeOnlineView, then dismisses the dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;

final class ThemeOnlineClickListener implements View.OnClickListener {
    final ThemeOnlineView onlineView;
    final String themePackage;
    final String themeName;
    final DialogBuilder dialog;

    ThemeOnlineClickListener(ThemeOnlineView view, String themePackage, String themeName, DialogBuilder dialog) {
        this.onlineView = view;
        this.themePackage = themePackage;
        this.themeName = themeName;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        onlineView.downloadTheme(themePackage, themeName);
        dialog.dismiss();
    }
}
