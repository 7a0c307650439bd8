package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentValues;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A folder of the desktop or the dock (itemType 2; -4 the private folder).
 */
public class FolderInfo extends ItemInfo {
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
    }

    public void remove(AppInfo2 item) {
        contents.remove(item);
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(Favorites.TITLE, title == null ? null : title.toString());
        writeBitmap(values, hasCustomIcon ? customIcon : null);
    }
}
