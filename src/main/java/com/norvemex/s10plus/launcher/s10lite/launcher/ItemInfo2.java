/*
 * Adds to an item the columns a widget row needs: the app widget id, the launcher widget kind and
 * the provider as a flattened component string.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/**
 * A widget on the desktop: a system app widget (itemType 4) or one of the launcher's own widgets
 * (itemType 5, whose kind is widgetType, 8080 to 8094).
 */
public class ItemInfo2 extends ItemInfo {
    /**
     * -1 until an id is allocated on the widget host; launcher widgets of type 5 keep it.
     */
    public int appWidgetId = -1;
    public ComponentName providerName;
    public int widgetType;

    public ItemInfo2(int widgetType, int itemType) {
        this.widgetType = widgetType;
        this.itemType = itemType;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(Favorites.APPWIDGET_ID, appWidgetId);
        values.put(Favorites.WIDGET_TYPE, widgetType);
        // Without a provider the column is left out of the values.
        if (providerName != null) {
            values.put(Favorites.APPWIDGET_PROVIDER, providerName.flattenToString());
        }
    }
}
