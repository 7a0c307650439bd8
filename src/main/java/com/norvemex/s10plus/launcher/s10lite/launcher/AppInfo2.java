/*
 * Models a placed launcher item with a launch intent and icons, and writes it into Favorites
 * columns. Icons come from three sources in priority order: a custom icon, then the stored or
 * loaded bitmap, then IconCache2, which getIcon consults lazily and caches into iconBitmap.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app or shortcut icon of the desktop, the dock or a folder.
 */
public class AppInfo2 extends ItemInfo {
    public Intent intent;
    /** The icon as loaded or stored. */
    public Bitmap iconBitmap;
    /** An icon the user chose in the icon editor; it wins over the app's own. */
    public Bitmap customIcon;
    public boolean hasIconUpdate;

    public AppInfo2() {
        itemType = 1;
    }

    public AppInfo2(ComponentName componentName, IconCache2 iconCache) {
        itemType = 0;
        intent = makeLaunchIntent(componentName);
        if (iconCache != null) {
            title = iconCache.getTitle(componentName);
            iconBitmap = iconCache.getIcon(componentName);
        }
    }

    static Intent makeLaunchIntent(ComponentName componentName) {
        // NEW_TASK lets the intent start from a non-activity context; RESET_TASK_IF_NEEDED resets
        // an existing task the way a home-screen launch does.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public String getPackageName() {
        if (intent == null) {
            return null;
        }
        // Prefers the explicit component's package and falls back to the intent's package; it
        // returns null when neither is set.
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
    }

    public String getClassName() {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public void setIcon(Bitmap icon) {
        iconBitmap = icon;
    }

    /** The icon to show: the custom one, else the loaded one, else the cache's (or its default). */
    public Bitmap getIcon(IconCache2 iconCache) {
        if (customIcon != null) {
            return customIcon;
        }
        // Fills iconBitmap only once, and later calls return that bitmap. An intent without a
        // component gets the default icon.
        if (iconBitmap == null && iconCache != null) {
            iconBitmap = intent != null && intent.getComponent() != null
                    ? iconCache.getIcon(intent.getComponent()) : iconCache.getDefaultIcon();
        }
        return iconBitmap;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(Favorites.TITLE, title == null ? null : title.toString());
        values.put(Favorites.INTENT, intent == null ? null : intent.toUri(0));
        // Stores the custom icon if there is one, otherwise the bitmap only for type-1 items; a
        // type-0 item with no custom icon stores no bitmap.
        writeBitmap(values, customIcon != null ? customIcon : itemType == 1 ? iconBitmap : null);
    }
}
