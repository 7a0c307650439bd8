/*
 * Offers a delete dialog when a local grid item other than id 0 is long-pressed;
 * DeleteClickListener carries out the deletion.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class LocalItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WallpaperLocalView localView;

    LocalItemLongClickListener(WallpaperLocalView themeStoreWallpaperLocal) {
        localView = themeStoreWallpaperLocal;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        if (id != 0) {
            AlertDialog dialog = new AlertDialog.Builder(localView.activity)
                    .create();
            dialog.setTitle("deletewallpaper");

            dialog.setButton("delete", new DeleteClickListener(this, view, dialog));
            dialog.show();
        }
        // Returning true consumes the long press even for id 0, so no normal item click follows
        // it.
        return true;
    }
}
