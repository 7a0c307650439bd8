/*
 * Handles the confirm click of the icon edit dialog by applying the typed title and any icon
 * change. For app items it renames through the dialog and can reset the icon. For folders it
 * updates the on-screen icon and title, then writes only the changed columns to the database. It
 * always ends by clearing the reset flag, reporting editing done, dismissing the dialog and
 * dropping the saved original icon.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;

final class IconEditConfirmListener implements View.OnClickListener {
    final IconEditDialog dialog;
    final EditText titleEdit;

    IconEditConfirmListener(IconEditDialog dialog, EditText titleEdit) {
        this.dialog = dialog;
        this.titleEdit = titleEdit;
    }

    @Override
    public final void onClick(View v) {
        ImageView preview;
        String etName = this.titleEdit.getText().toString();
        // The result is stored on the dialog; the folder branch below writes only when the title
        // or the icon changed.
        dialog.titleChanged = !dialog.originalTitle.equals(etName);
        if ((dialog.itemInfo instanceof AppInfo2) || (dialog.itemInfo instanceof AppInfo)) {
            dialog.applyTitle(etName);
            if (dialog.resetIcon) {
                dialog.resetAppIcon(dialog.itemInfo, etName);
            }
        } else if ((dialog.itemInfo instanceof FolderInfo) && dialog.itemInfo != null && (dialog.titleChanged || dialog.iconChanged)) {
            // This is reached only for folders whose title or icon changed. Any other folder skips
            // to cleanup with no database write.
            if (dialog.itemInfo instanceof FolderInfo) {
                if (dialog.iconChanged) {
                    // The folder preview gets its own mutable ARGB_8888 copy of the dialog's
                    // bitmap, padded by 10 on each side.
                    Bitmap copy = ((BitmapDrawable) dialog.iconPreview.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    preview = (ImageView) dialog.iconView.findViewById(R.id.preview_background);
                    preview.setPadding(10, 10, 10, 10);
                    preview.setImageBitmap(copy);
                }
                if (dialog.titleChanged) {
                    dialog.itemInfo.title = etName;
                    ((FolderIcon) dialog.iconView).setTitle(etName);
                    ((FolderIcon) dialog.iconView).folder.mFolderNameEdit.setText(etName);
                }
                // Only the changed columns are put, so an unchanged title or icon keeps its stored
                // value.
                ContentValues values = new ContentValues();
                if (dialog.titleChanged) {
                    values.put("title", etName);
                }
                if (dialog.iconChanged) {
                    BitmapDrawable image = (BitmapDrawable) dialog.iconPreview.getDrawable();
                    if (image != null) {
                        Bitmap copy2 = image.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        byte[] blob = ItemInfo.flattenBitmap(copy2);
                        // After a reset, or when the bitmap could not be flattened, the row is
                        // marked iconResource and the custom icon flag is cleared instead of
                        // storing a blob.
                        if (dialog.resetIcon || blob == null) {
                            values.put("iconType", "iconResource");
                            ((FolderInfo) dialog.itemInfo).hasCustomIcon = false;
                        } else {
                            values.put("iconType", Integer.valueOf(2));
                            values.put("icon", blob);
                            ((FolderInfo) dialog.itemInfo).hasCustomIcon = true;
                            ((FolderInfo) dialog.itemInfo).customIcon = copy2;
                        }
                    }
                }
                // If the preview drawable was null, this writes at most the title.
                LauncherModel.updateItemInDatabase(dialog.launcher, values, dialog.itemInfo);
            }
        }
        // Cleanup runs for every item type, so confirming also closes the dialog for items that
        // changed nothing.
        dialog.resetIcon = false;
        dialog.launcher.onIconEditDone();
        dialog.dialogBuilder.dismiss();
        if (dialog.originalIcon != null) {
            dialog.originalIcon = null;
        }
    }
}
