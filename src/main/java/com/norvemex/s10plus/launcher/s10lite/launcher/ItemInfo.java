/*
 * Holds an item's place (container, screen, cell and spans) plus its title and user, with defaults
 * that mean not placed yet. onAddToDatabase writes the placement columns into a row's values, and
 * subclasses add their own columns after calling it. flattenBitmap turns an icon into PNG bytes
 * for the icon column.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.norvemex.s10plus.launcher.s10lite.launcher.compat.UserHandleCompat;

import java.io.ByteArrayOutputStream;

/**
 * An item of the desktop, the dock or a folder, as stored in the favorites table.
 * itemType: 0 app, 1 shortcut, 2 folder, -4 private folder, 4 app widget, 5 built-in widget.
 * container: -100 desktop, -101 dock, else the id of the folder.
 */
public class ItemInfo {
    public static final int NO_ID = -1;

    /**
     * NO_ID (-1) until the item has a row; container also starts at NO_ID, and screen and cells
     * start at -1.
     */
    public long id = NO_ID;
    public int itemType;
    public long container = NO_ID;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    public int rank;
    public CharSequence title;
    public CharSequence contentDescription;
    public UserHandleCompat user = UserHandleCompat.myUserHandle();

    public ItemInfo() {
    }

    /**
     * Copies identity, placement, title and user; minSpanX, minSpanY and contentDescription keep
     * their defaults in the copy.
     */
    ItemInfo(ItemInfo info) {
        id = info.id;
        itemType = info.itemType;
        container = info.container;
        screenId = info.screenId;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        rank = info.rank;
        title = info.title;
        user = info.user;
    }

    public Intent getIntent() {
        return null;
    }

    /** Writes the fields to the values of the item's row. */
    void onAddToDatabase(ContentValues values) {
        // id, title and user are not written here, only the type and placement columns.
        values.put(Favorites.ITEM_TYPE, itemType);
        values.put(Favorites.CONTAINER, container);
        values.put(Favorites.SCREEN, screenId);
        values.put(Favorites.CELLX, cellX);
        values.put(Favorites.CELLY, cellY);
        values.put(Favorites.SPANX, spanX);
        values.put(Favorites.SPANY, spanY);
        values.put(Favorites.RANK, rank);
    }

    static void writeBitmap(ContentValues values, Bitmap bitmap) {
        // A null bitmap leaves the icon column out of the values.
        if (bitmap != null) {
            values.put(Favorites.ICON, flattenBitmap(bitmap));
        }
    }

    public static byte[] flattenBitmap(Bitmap bitmap) {
        // The buffer starts at width*height*4 bytes, four per pixel: 36864 for a 96x96 icon. It
        // grows if the PNG needs more.
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        // PNG is lossless, so the quality of 100 has no effect on it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Lets go of what the item holds for views. */
    void unbind() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screenId + " cell(" + cellX + "," + cellY + ") span(" + spanX + "," + spanY + "))";
    }
}
