/*
 * Broadcast receiver that turns package and theme broadcasts into reload work on the theme tab
 * activity. Two specific actions reload both tab views at once. For any other action, the intent's
 * data string or an installed package only sets needsRefresh. A test-mode action reloads both
 * views with true and sets the static pending-update flag.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

final class ThemeChangeReceiver extends BroadcastReceiver {
   final ThemeTabActivity tabActivity;

   ThemeChangeReceiver(ThemeTabActivity activity) {
      this.tabActivity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String dataString = intent.getDataString();
      String action = intent.getAction();
      if (!TextUtils.equals(action, ThemeOnlineView.UNINSTALLED_THEME_DIR_NAME) && !TextUtils.equals(action, ThemeInstalledView.THEME_DIR_NAME)) {
         // A theme package changed: mark the tabs for reloading
         if (dataString != null && dataString.startsWith("package:com.norvemex.s10plus.launcher.s10lite.launcher.theme")) {
            this.tabActivity.needsRefresh = true;
         } else if (PackageUtils.isPackageInstalled(context, "com.super.launcher.themes")) {
            this.tabActivity.needsRefresh = true;
         } else if (TextUtils.equals(action, ThemeOnlineView.TEST_MODE_ACTION)) {
            this.tabActivity.onlineView.reload(true);
            this.tabActivity.installedView.reload(true);
            ThemeTabActivity.hasPendingUpdate = true;
         }
      } else {
         // needsRefresh is true only while the two reload calls run, and both receive the static
         // hasPendingUpdate flag.
         this.tabActivity.needsRefresh = true;
         this.tabActivity.installedView.reload(ThemeTabActivity.hasPendingUpdate);
         this.tabActivity.onlineView.reload(ThemeTabActivity.hasPendingUpdate);
         this.tabActivity.needsRefresh = false;
      }
   }
}
