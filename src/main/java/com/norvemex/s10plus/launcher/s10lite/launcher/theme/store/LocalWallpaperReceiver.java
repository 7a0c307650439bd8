/*
 * Broadcast receiver that rebuilds a wallpaper view's list of cached names and redraws its grid.
 * It then ends the view's install receiver registration.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;

/**
 * Refreshes the local wallpaper names and the grid, then unregisters the view's installReceiver.
 */
final class LocalWallpaperReceiver extends BroadcastReceiver {
   final WallpaperLocalView localView;

   LocalWallpaperReceiver(WallpaperLocalView view) {
      this.localView = view;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      this.localView.cachedNames = LocalWallpaperStore.listCachedNames();
      this.localView.adapter.notifyDataSetChanged();
      // Unregister before nulling the field, because the call needs the reference; afterwards
      // installReceiver is null.
      this.localView.activity.unregisterReceiver(this.localView.installReceiver);
      this.localView.installReceiver = null;
   }
}
