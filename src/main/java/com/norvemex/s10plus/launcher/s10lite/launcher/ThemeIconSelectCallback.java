/*
 * Runs when a theme is chosen in the icon picker. It logs the choice, then restores the app's own
 * icon if the theme's package is this launcher's package. Otherwise it opens
 * ChangeIconSelectActivity with the theme's package and app name, using request code 16.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Intent;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.desktop.ChangeIconSelectActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.ThemeInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.ThemeSelectCallback;

final class ThemeIconSelectCallback implements ThemeSelectCallback {

  final IconEffectItemListener parent;

  ThemeIconSelectCallback(IconEffectItemListener parent) {
    this.parent = parent;
  }

  @Override
  public void onSelected(Object item) {
    ThemeInfo info = (ThemeInfo) item;
    String pkgName = info.getPackageName();
    String appName = info.getAppName();
    try {
      // Analytics failures are swallowed, so they cannot stop the icon choice.
      Analytics.logEvent(parent.dialog.launcher, "Theme_EditIcon", appName + " " + pkgName);
    } catch (Exception ee) {
    }
    if (pkgName.equals(parent.dialog.launcher.getPackageName())) {
      parent.dialog.resetToOwnIcon();
      return;
    }
    Intent changeIconSelectActivity = new Intent(parent.dialog.launcher, ChangeIconSelectActivity.class);
    changeIconSelectActivity.putExtra("package_name", info.getPackageName());
    changeIconSelectActivity.putExtra("app_name", info.getAppName());
    // The activity starts only when the dialog's launcher is a Launcher.
    if (parent.dialog.launcher instanceof Launcher) {
      parent.dialog.launcher.startActivityForResult(changeIconSelectActivity, 16);
    }
  }

}
