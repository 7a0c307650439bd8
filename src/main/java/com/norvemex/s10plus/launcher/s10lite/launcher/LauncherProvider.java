/*
 * Stores desktop items and the screen order in a SQLite database and serves them as a content
 * provider. A URI with one path segment names a whole table, and a second segment names one row by
 * _id. Every write notifies observers of its URI unless the URI carries notify=false. Ids for new
 * items and screens come from counters in DatabaseHelper. These are seeded lazily from each
 * table's largest _id and pushed past any id a row is inserted with, so ids handed out before an
 * insert and ids chosen by callers don't clash.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The desktop items database: the favorites table and the order of the desktop screens.
 */
public class LauncherProvider extends ContentProvider {
    static final String DATABASE_NAME = "launcher.db";
    static final int DATABASE_VERSION = 1;
    public static final String TABLE_WORKSPACE_SCREENS = "workspaceScreens";
    /**
     * notify=false is a query parameter, not a path segment, so this URI still names the whole
     * screens table while its writes send no change notification.
     */
    public static final Uri SCREENS_URI = Uri.parse("content://" + Favorites.AUTHORITY + "/" + TABLE_WORKSPACE_SCREENS + "?notify=false");

    private static Context appContext;
    private DatabaseHelper openHelper;

    /**
     * Called by the application before its own setup. With reset true the saved desktop is
     * deleted, so the next open starts from an empty database.
     */
    public static void initialize(Context context, boolean reset) {
        // Falls back to the given context when it has no application context. Deleting by name
        // removes the database file, so the helper's onCreate builds both tables on the next open.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (reset) {
            appContext.deleteDatabase(DATABASE_NAME);
        }
    }

    @Override
    public boolean onCreate() {
        openHelper = new DatabaseHelper(getContext());
        // Registers itself so the model can draw new ids through
        // LauncherAppState.getLauncherProvider().
        LauncherAppState.setLauncherProvider(this);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        SqlArguments args = new SqlArguments(uri, null, null);
        // A row URI always has a where clause (_id=?), so it reports an item type; a table URI
        // with no selection reports a directory type.
        return TextUtils.isEmpty(args.where) ? "vnd.android.cursor.dir/" + args.table : "vnd.android.cursor.item/" + args.table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(args.table);
        Cursor result = builder.query(openHelper.getWritableDatabase(), projection, args.where, args.args, null, null, sortOrder);
        // The cursor is watched on the exact URI that was queried.
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SqlArguments args = new SqlArguments(uri, null, null);
        long rowId = openHelper.getWritableDatabase().insert(args.table, null, values);
        // A failed insert returns null and sends no notification.
        if (rowId < 0) {
            return null;
        }
        // Keeps the counter ahead of an explicit _id: with the item counter at 10 and a row
        // inserted as 15, the next generated id is 16.
        openHelper.checkId(args.table, rowId);
        Uri result = ContentUris.withAppendedId(uri, rowId);
        sendNotify(uri);
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SqlArguments args = new SqlArguments(uri, null, null);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // All rows go in one transaction. The first failed insert returns 0, and endTransaction
        // without setTransactionSuccessful rolls every row back. Counters already raised stay
        // raised, which only leaves gaps in the ids.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long rowId = db.insert(args.table, null, value);
                if (rowId < 0) {
                    return 0;
                }
                openHelper.checkId(args.table, rowId);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        sendNotify(uri);
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = openHelper.getWritableDatabase().delete(args.table, args.where, args.args);
        // Observers hear of a delete only when rows were removed.
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = openHelper.getWritableDatabase().update(args.table, values, args.where, args.args);
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    private void sendNotify(Uri uri) {
        // Only the literal value false silences notification; any other value, or none, notifies.
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    public long generateNewItemId() {
        return openHelper.generateNewId(Favorites.TABLE_NAME);
    }

    public long generateNewScreenId() {
        return openHelper.generateNewId(TABLE_WORKSPACE_SCREENS);
    }

    static final class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * -1 means the counter has not yet been read from its table.
         */
        private long maxItemId = -1;
        private long maxScreenId = -1;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                    + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
                    + " spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + " appWidgetProvider TEXT, widgetType INTEGER NOT NULL DEFAULT 0, iconType INTEGER, icon BLOB,"
                    + " profileId INTEGER DEFAULT 0, rank INTEGER NOT NULL DEFAULT 0);");
            db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER PRIMARY KEY, screenRank INTEGER);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Synchronized so concurrent callers never get the same id. The counter is seeded from
         * MAX(_id) on first use: an empty table gives 0, so the first id is 1. Every table other
         * than favorites uses the screen counter.
         */
        synchronized long generateNewId(String table) {
            if (table.equals(Favorites.TABLE_NAME)) {
                if (maxItemId < 0) {
                    maxItemId = maxId(table);
                }
                return ++maxItemId;
            }
            if (maxScreenId < 0) {
                maxScreenId = maxId(table);
            }
            return ++maxScreenId;
        }

        /** Keeps the id counters past ids that rows were inserted with. */
        synchronized void checkId(String table, long id) {
            if (table.equals(Favorites.TABLE_NAME)) {
                // Takes the largest of the counter, the table's current MAX(_id) and the inserted
                // id, so an unseeded counter is seeded here too. Tables other than these two are
                // ignored.
                maxItemId = Math.max(Math.max(maxItemId, maxId(table)), id);
            } else if (table.equals(TABLE_WORKSPACE_SCREENS)) {
                maxScreenId = Math.max(Math.max(maxScreenId, maxId(table)), id);
            }
        }

        private long maxId(String table) {
            // IFNULL turns the NULL that MAX returns on an empty table into 0.
            return DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT IFNULL(MAX(_id), 0) FROM " + table, null);
        }
    }

    static final class SqlArguments {
        final String table;
        final String where;
        final String[] args;

        SqlArguments(Uri uri, String where, String[] args) {
            // Query parameters are not path segments, so ?notify=false does not change the count.
            if (uri.getPathSegments().size() == 1) {
                this.table = uri.getPathSegments().get(0);
                this.where = where;
                this.args = args;
            } else if (!TextUtils.isEmpty(where)) {
                // A row URI can't take a caller's selection; the row is chosen by the id parsed
                // from its last segment.
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            } else {
                this.table = uri.getPathSegments().get(0);
                this.where = "_id=?";
                this.args = new String[] {String.valueOf(ContentUris.parseId(uri))};
            }
        }
    }

    /** The last item id handed out, without handing out another. */
    public long getLastItemId() {
        // Synchronizing on openHelper uses the same monitor as its synchronized methods, so this
        // never reads a counter mid-update. Before any id has been drawn it returns -1.
        synchronized (openHelper) {
            return openHelper.maxItemId;
        }
    }
}
