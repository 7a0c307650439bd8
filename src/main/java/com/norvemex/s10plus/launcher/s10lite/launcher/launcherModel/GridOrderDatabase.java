/*
 * Keeps one SQLite table of drawer positions, one row per component name, which the UNIQUE
 * constraint enforces. A single helper is shared per application context. Reads return rows
 * ordered by position, inserts take an explicit id, and updates find the row by component and
 * rewrite title and position but never the id.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The hand-sorted drawer order (sort mode 3): one row per app with its position.
 */
public class GridOrderDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "grid_order";
    private static GridOrderDatabase instance;
    private final Context context;

    private GridOrderDatabase(Context context) {
        super(context, "grid_order.db", null, 1);
        this.context = context;
    }

    public static synchronized GridOrderDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Compared by reference: a different application context replaces the shared helper.
        if (instance == null || instance.context != app) {
            instance = new GridOrderDatabase(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns are in the order getAllEntries reads by index; id has no key constraint and
        // may repeat.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, title TEXT, component TEXT UNIQUE, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** All entries, first position first. */
    public List<GridOrderEntry> getAllEntries() {
        List<GridOrderEntry> entries = new ArrayList<>();
        // Null columns select all columns in table order, so indexes 0 to 3 are id, title,
        // component and position; an empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "position");
        try {
            while (cursor.moveToNext()) {
                GridOrderEntry entry = new GridOrderEntry();
                entry.id = cursor.getInt(0);
                entry.title = cursor.getString(1);
                entry.componentName = cursor.getString(2);
                entry.position = cursor.getInt(3);
                entries.add(entry);
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    /** Inserts the entry under the given id; the row id, or -1 on failure. */
    public long insertEntry(GridOrderEntry entry, int id) {
        ContentValues values = toValues(entry);
        values.put("id", id);
        // A second row for an existing component violates UNIQUE, and SQLiteDatabase.insert then
        // returns -1 instead of throwing.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public void addEntry(GridOrderEntry entry) {
        insertEntry(entry, entry.id);
    }

    /** Rewrites the entry's position and title, found by component: first-run entries have id 0. */
    public void updateEntry(GridOrderEntry entry) {
        // When no row has this component, nothing is written, and the count of 0 rows is ignored.
        getWritableDatabase().update(TABLE, toValues(entry), "component = ?", new String[] {entry.componentName});
    }

    private static ContentValues toValues(GridOrderEntry entry) {
        ContentValues values = new ContentValues();
        values.put("title", entry.title);
        values.put("component", entry.componentName);
        values.put("position", entry.position);
        return values;
    }
}
