/*
 * Deletes a local wallpaper when the delete button of its dialog is pressed, then resyncs the
 * owning local view so its grid drops the item.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    final View itemView;
    final AlertDialog dialog;
    final LocalItemLongClickListener owner;

    DeleteClickListener(LocalItemLongClickListener itemLongClickListener, View view,
            AlertDialog dialog) {
        owner = itemLongClickListener;
        itemView = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The tag is used as a base name, so both the .jpg and the .png form of it are removed.
        String name = itemView.getTag().toString();
        LocalWallpaperStore.deleteJpg(name + ".jpg");
        LocalWallpaperStore.deletePng(name + ".png");
        // The names are read again from the store before the adapter is notified, so the grid
        // redraws from the new list and not from stale entries.
        owner.localView.cachedNames = LocalWallpaperStore.listCachedNames();
        owner.localView.adapter.notifyDataSetChanged();
        this.dialog.cancel();
    }
}
