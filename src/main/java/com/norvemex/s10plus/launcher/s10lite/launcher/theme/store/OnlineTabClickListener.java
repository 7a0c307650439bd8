/*
 * Click handler that makes the owning theme tab activity select page 0, the page before the one
 * the local listener selects.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

final class OnlineTabClickListener implements View.OnClickListener {
   final ThemeTabActivity tabActivity;

   OnlineTabClickListener(ThemeTabActivity activity) {
      this.tabActivity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.tabActivity.selectPage(0);
   }
}
