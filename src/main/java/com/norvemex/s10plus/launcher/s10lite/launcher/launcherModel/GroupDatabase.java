/*
 * Keeps drawer group membership in one SQLite table behind a single helper shared across the
 * process. A caller replaces a group by calling clearGroup and then insert once per app, and
 * getGroupApps reads the rows back in the order they were inserted. Every access method is
 * synchronized on the shared instance, so a read never runs in the middle of another thread's
 * clear or insert on this helper.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The apps of each drawer group, one row per app (group id, short component string).
 */
public class GroupDatabase extends SQLiteOpenHelper {
    private static GroupDatabase instance;

    private GroupDatabase(Context context) {
        // Schema version 1 with an empty onUpgrade, so raising the version number would leave the
        // existing table as it is.
        super(context, "drawer_groups.db", null, 1);
    }

    public static synchronized GroupDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to the first
            // caller's activity.
            instance = new GroupDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE group_apps (_id INTEGER PRIMARY KEY, groupId TEXT, component TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized ArrayList<ComponentName> getGroupApps(String groupId) {
        ArrayList<ComponentName> apps = new ArrayList<>();
        // Ordering by _id, the integer primary key assigned on insert, returns a group's apps in
        // the order they were added.
        try (Cursor c = getReadableDatabase().query("group_apps", new String[]{"component"}, "groupId = ?",
                new String[]{groupId}, null, null, "_id")) {
            while (c.moveToNext()) {
                // Strings that do not parse as a component name are skipped, so the list can be
                // shorter than the group's row count.
                ComponentName cn = ComponentName.unflattenFromString(c.getString(0));
                if (cn != null) {
                    apps.add(cn);
                }
            }
        }
        return apps;
    }

    public synchronized void clearGroup(String groupId) {
        // Removes every row of the group; a group with no rows is left unchanged and causes no
        // error.
        getWritableDatabase().delete("group_apps", "groupId = ?", new String[]{groupId});
    }

    public synchronized void insert(GroupAppEntry entry) {
        ContentValues values = new ContentValues();
        values.put("groupId", entry.groupId);
        values.put("component", entry.component);
        getWritableDatabase().insert("group_apps", null, values);
    }
}
