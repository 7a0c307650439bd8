/*
 * Constants for the content provider table of desktop and dock items: the authority, the base
 * URIs, the column names and the container ids. The notify query parameter on each URI says
 * whether a change made through it notifies observers, and the single-item helper defaults to not
 * notifying.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.net.Uri;

/**
 * The desktop items table: its URIs and columns.
 */
public final class Favorites {
    public static final String AUTHORITY = "com.norvemex.s10plus.launcher.s10lite.launcher.settings";
    public static final String TABLE_NAME = "favorites";

    /** Changes through this URI notify observers. */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "?notify=true");
    /**
     * The same table; changes through it do not notify observers.
     */
    public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "?notify=false");

    public static final String _ID = "_id";
    public static final String TITLE = "title";
    public static final String INTENT = "intent";
    public static final String CONTAINER = "container";
    public static final String SCREEN = "screen";
    public static final String CELLX = "cellX";
    public static final String CELLY = "cellY";
    public static final String SPANX = "spanX";
    public static final String SPANY = "spanY";
    public static final String ITEM_TYPE = "itemType";
    public static final String APPWIDGET_ID = "appWidgetId";
    public static final String APPWIDGET_PROVIDER = "appWidgetProvider";
    public static final String WIDGET_TYPE = "widgetType";
    public static final String ICON = "icon";
    public static final String PROFILE_ID = "profileId";
    public static final String RANK = "rank";

    /**
     * Negative values stored in the container column for items on the desktop or the dock.
     */
    public static final int CONTAINER_DESKTOP = -100;
    public static final int CONTAINER_HOTSEAT = -101;

    private Favorites() {
    }

    /** The row of one item; notify says whether a change through it notifies observers. */
    public static Uri getContentUri(long id, boolean notify) {
        // Example: id 7 with notify true ends in favorites/7?notify=true.
        return Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/" + id + "?notify=" + notify);
    }

    /**
     * The change through this URI stays silent.
     */
    public static Uri getContentUri(long id) {
        return getContentUri(id, false);
    }
}
