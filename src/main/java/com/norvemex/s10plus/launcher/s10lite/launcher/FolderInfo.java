/*
 * The model of one folder: its items, flags and display options, plus the listeners that mirror it
 * on screen. add and remove change contents and then notify every listener, first for the item and
 * then with refreshPreview through itemsChanged, while removeItem changes contents silently.
 * onAddToDatabase writes the title, the tool box flag and any custom icon into a row. The static
 * helpers read per-folder options from the default shared preferences and edit the cover folder
 * list.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;

/**
 * A folder of the desktop or the dock (itemType 2; -3 the most-used folder, -4 the private folder).
 */
public class FolderInfo extends ItemInfo {
    /**
     * Order here is the order listeners see; add does not check, so an item can appear twice.
     */
    public final ArrayList<AppInfo2> contents = new ArrayList<>();
    public boolean opened;
    public boolean hasCustomIcon;
    public Bitmap customIcon;
    public boolean showPreviewStyle;

    public FolderInfo() {
        itemType = 2;
    }

    public void add(AppInfo2 item) {
        contents.add(item);
        // Iterates a copy so a listener may change the list during the call.
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onAdd(item);
        }
        itemsChanged();
    }

    public void remove(AppInfo2 item) {
        remove(item, false);
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        // A null title is stored as null, not as text.
        values.put(Favorites.TITLE, title == null ? null : title.toString());
        values.put(Favorites.WIDGET_TYPE, isToolBox ? 1 : 0);
        // The icon is written only when hasCustomIcon is set; otherwise writeBitmap gets null.
        writeBitmap(values, hasCustomIcon ? customIcon : null);
    }

    // Folder panel and icon

    public final ArrayList<FolderListener> listeners = new ArrayList<>();
    /** Made by the launcher (such as the tool box): never collapses into its last item. */
    public boolean isPreset;
    /** The tool box; its row keeps this as widgetType 1. */
    public boolean isToolBox;
    public boolean isCover;
    public boolean locked;
    /** The icon's tint chosen in the colour picker; 0 for none. */
    public int iconColor;
    public int primaryOption;
    public int secondaryOption;

    void addListener(FolderListener listener) {
        // Duplicates are refused, so each listener is told once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Takes the item out; the listeners are told, isOpen is passed on to them. */
    public void remove(AppInfo2 item, boolean isOpen) {
        contents.remove(item);
        for (FolderListener listener : new ArrayList<>(listeners)) {
            // Listeners are told even when the item was not in the folder, since the result of
            // remove is not checked.
            listener.onItemChanged(item, isOpen);
        }
        itemsChanged();
    }

    /** Takes the item out without telling the listeners. */
    void removeItem(AppInfo2 item) {
        contents.remove(item);
    }

    void itemsChanged() {
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.refreshPreview();
        }
    }

    static int readPrimaryOption(Context context, long folderId) {
        // The key is the prefix plus the folder id, such as folder_primary_option_12; 0 when
        // unset.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("folder_primary_option_" + folderId, 0);
    }

    static int readSecondaryOption(Context context, long folderId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("folder_secondary_option_" + folderId, 0);
    }

    /** The folder shows its preview again instead of its first app's icon. */
    static void removeCover(Context context, long folderId) {
        // Entries have the form :12; so removing that exact text drops folder 12 and leaves :112;
        // alone.
        LauncherSettings.saveCoverFolders(context, LauncherSettings.getCoverFolders(context).replace(":" + folderId + ";", ""));
    }
}
