/*
 * edit loads the item's current icon and title into a dialog and resets the change flags; tapping
 * the preview opens the effects list. onIconPicked takes a chosen image or theme icon, and
 * resetToOwnIcon returns to the app's icon. The iconChanged and resetIcon flags record what the
 * confirm should write: applyTitle stores a new custom icon and title, and resetAppIcon clears the
 * stored icon. One instance can be reused, since each edit starts with fresh flags.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;

import java.util.Arrays;

/**
 * The icon editor of an item of the desktop or the dock: its title, and its icon through the
 * effects list (round crop, small on a round backing, a theme's icon, an image, the app's own).
 */
public class IconEditDialog {
    final Launcher launcher;
    final LayoutInflater inflater;
    final View iconView;
    ItemInfo itemInfo;
    ImageView iconPreview;
    Bitmap originalIcon;
    String originalTitle;
    boolean titleChanged;
    boolean iconChanged;
    boolean resetIcon;
    /** An image is shown whole (true) or cut to its middle square (false). */
    boolean imageMode;
    /**
     * Copied into imageMode when an image arrives, so it decides how that image is cropped.
     */
    boolean pendingImageMode;
    DialogBuilder dialogBuilder;

    IconEditDialog(Launcher launcher, View iconView) {
        this.launcher = launcher;
        this.iconView = iconView;
        this.inflater = LayoutInflater.from(launcher);
    }

    void edit(ItemInfo info) {
        // Items of any other kind start with no icon in the preview.
        Bitmap icon = null;
        if (info instanceof AppInfo2) {
            icon = ((AppInfo2) info).getIcon(launcher.iconCache);
        } else if (info instanceof AppInfo) {
            icon = ((AppInfo) info).iconBitmap;
        }
        edit(info, icon);
    }

    void edit(ItemInfo info, Bitmap icon) {
        itemInfo = info;
        originalTitle = info.title == null ? "" : info.title.toString();
        // Cleared on every edit, because the same dialog object serves later items.
        titleChanged = iconChanged = resetIcon = false;
        View view = inflater.inflate(R.layout.icon_edit_dialog, null);
        iconPreview = (ImageView) view.findViewById(R.id.icon_edit_preview);
        iconPreview.setImageBitmap(icon);
        iconPreview.setOnClickListener(v -> showEffects());
        EditText titleEdit = (EditText) view.findViewById(R.id.icon_edit_title);
        titleEdit.setText(originalTitle);
        dialogBuilder = new DialogBuilder(launcher).setTitle(R.string.icon_edit_title).setView(view)
                .setPositiveButton(R.string.confirm, new IconEditConfirmListener(this, titleEdit))
                .setNegativeButton(R.string.cancel, v -> dialogBuilder.dismiss())
                .setListener(new FolderDismissListener(this)).show();
    }

    void showEffects() {
        DialogBuilder effects = new DialogBuilder(launcher);
        ListView list = new ListView(launcher);
        list.setAdapter(new StringListAdapter(this, launcher,
                Arrays.asList(launcher.getResources().getStringArray(R.array.icon_effect_entries))));
        list.setOnItemClickListener(new IconEffectItemListener(this, effects));
        effects.setTitle(R.string.icon_edit_title).setView(list).show();
    }

    /** The icon in the preview is a new one. */
    void markIconChanged() {
        iconChanged = true;
        resetIcon = false;
    }

    /** Effect 6: back to the app's own icon. */
    void resetToOwnIcon() {
        IconEditDialog dialog = this;
        Bitmap own = null;
        if (dialog.itemInfo instanceof AppInfo2 && ((AppInfo2) dialog.itemInfo).intent != null
                && ((AppInfo2) dialog.itemInfo).intent.getComponent() != null) {
            // Fetched from the icon cache by the launch component, so it can be a theme icon
            // rather than the app's original.
            own = dialog.launcher.iconCache.getIcon(((AppInfo2) dialog.itemInfo).intent.getComponent());
        } else if (dialog.originalIcon != null) {
            own = dialog.originalIcon;
        }
        if (own != null) {
            dialog.iconPreview.setImageBitmap(own);
        }
        // Both flags are set here, and markIconChanged clears resetIcon again, so an icon picked
        // after this undoes the reset.
        dialog.iconChanged = true;
        dialog.resetIcon = true;
    }

    /**
     * Effect 3: the next image is cut to its middle square. Case 3 runs on into case 5, which sets
     * pendingImageMode to the inverse of imageMode.
     */
    void prepareImagePick() {
        imageMode = true;
    }

    /** Whether an image can be picked now: the launcher is there to take the result. */
    boolean canPickImage() {
        // Returns false only once the launcher is finishing.
        return !launcher.isFinishing();
    }

    /** An image (result 14) or a theme's icon (result 16) becomes the preview. */
    void onIconPicked(Bitmap picked, boolean fromImage) {
        if (picked == null) {
            return;
        }
        Bitmap icon = picked;
        if (fromImage) {
            imageMode = pendingImageMode;
            int size = LauncherFlags.getIconSize(launcher);
            if (!imageMode) {
                // Cut to the centred square: a 400 by 300 image gives a 300 px square starting at
                // x 50, y 0, which is then scaled to the launcher icon size.
                int side = Math.min(picked.getWidth(), picked.getHeight());
                icon = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2, (picked.getHeight() - side) / 2, side, side);
            }
            // Images are always scaled to the icon size, whether whole or cropped; theme icons are
            // used as they come.
            icon = Bitmap.createScaledBitmap(icon, size, size, true);
        }
        iconPreview.setImageBitmap(icon);
        markIconChanged();
    }

    /** Confirm for an app: its title and, when it changed, its icon, on the view and in its row. */
    void applyTitle(String title) {
        if (!(itemInfo instanceof AppInfo2)) {
            // Items other than apps only get the title, and only when it changed; nothing is saved
            // to the database.
            if (titleChanged) {
                itemInfo.title = title;
            }
            return;
        }
        AppInfo2 app = (AppInfo2) itemInfo;
        // An app's title is always set, but its row is written only when the title or the icon
        // changed.
        app.title = title;
        // After a reset, or when the preview is not a bitmap, the stored custom icon is left
        // untouched.
        if (iconChanged && !resetIcon && iconPreview.getDrawable() instanceof BitmapDrawable) {
            app.customIcon = ((BitmapDrawable) iconPreview.getDrawable()).getBitmap();
        }
        // The desktop view is refreshed from the updated item before the database write.
        if (iconView instanceof BubbleTextView) {
            ((BubbleTextView) iconView).applyAppInfo(app, launcher.iconCache);
        }
        if (titleChanged || iconChanged) {
            LauncherModel.updateItemInDatabase(launcher, app);
        }
    }

    /** Confirm after effect 6: the app's own icon again, and no icon in its row. */
    void resetAppIcon(ItemInfo info, String title) {
        IconEditDialog dialog = this;
        if (info instanceof AppInfo2) {
            AppInfo2 app = (AppInfo2) info;
            // Cleared before the view is refreshed, so the refresh no longer sees the custom icon.
            app.customIcon = null;
            if (dialog.iconView instanceof BubbleTextView) {
                ((BubbleTextView) dialog.iconView).applyAppInfo(app, dialog.launcher.iconCache);
            }
            ContentValues values = new ContentValues();
            // The icon column is cleared to null, and the title is written in the same update.
            values.putNull(Favorites.ICON);
            values.put(Favorites.TITLE, title);
            LauncherModel.updateItemInDatabase(dialog.launcher, values, app);
        }
    }
}
