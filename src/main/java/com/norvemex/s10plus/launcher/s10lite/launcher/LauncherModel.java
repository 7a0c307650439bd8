/*
 * Holds the launcher's in-memory desktop model in static collections shared by every instance, and
 * sends each database write through runOnWorkerThread so inserts, moves and deletes reach the
 * favorites table in the order they were asked for. The static helpers change an item's fields at
 * once on the calling thread, then queue a task that writes the row. The loader that startLoader
 * starts refills the collections from the provider. Package broadcasts arrive through onReceive
 * and are handled on the loader thread, and results go back through runOnMainThread to the
 * callbacks held weakly in mCallbacks. Readers and writers of the shared collections synchronize
 * on bgLock.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.liblauncher.prefs.PrefsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;

/**
 * The launcher's data: the desktop items in memory, kept in step with the favorites table, and
 * the installed apps. Database writes and the loader run one after another on the loader thread.
 */
public class LauncherModel extends BroadcastReceiver {
    static final String TAG = "Launcher.Model";
    /**
     * Number of desktop items the loader binds in each main-thread post: 14 items go out as chunks
     * of 6, 6 and 2.
     */
    static final int ITEMS_CHUNK = 6;

    /** One lock, under both names the tasks use. */
    static final Object bgLock = new Object();
    static final Object sBgLock = bgLock;
    /** Every item of the desktop, the dock and the folders, by id. */
    static final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<>();
    /**
     * These sBg names alias the fields above them: each is the same object, so a change made
     * through either name is seen through the other.
     */
    static final HashMap<Long, ItemInfo> sBgItemsIdMap = itemsIdMap;
    static final HashMap<Long, FolderInfo> folders = new HashMap<>();
    static final HashMap<Long, FolderInfo> sBgFolders = folders;
    /** The folders, as a live view of the folders map. */
    static final Collection<FolderInfo> sBgFolderList = folders.values();
    /** The apps and folders whose container is the desktop or the dock. */
    static final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    static final ArrayList<ItemInfo> sBgWorkspaceItems = workspaceItems;
    /**
     * Widget items (ItemInfo2). The loader puts them only here and never in workspaceItems.
     */
    static final ArrayList<ItemInfo2> appWidgets = new ArrayList<>();
    /** Items whose icon is stored in their row. */
    static final Collection<ItemInfo> trackedItems = new HashSet<>();
    static final ArrayList<Object> sortedItems = new ArrayList<>();
    /** The desktop screen ids in their order. */
    static final ArrayList<Long> sBgWorkspaceScreens = new ArrayList<>();
    static boolean allAppsBindFailed;
    /**
     * Set by flushWorkerThread and cleared by onLoaderNotified; it is static, so every model
     * instance shares it.
     */
    private static boolean flushingWorker;
    /**
     * Posts to the main looper; runOnMainThread uses it only when called from another thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Held weakly so the model does not keep a launcher activity alive; get() returns null once
     * that activity has been collected.
     */
    WeakReference<LauncherCallbacks> mCallbacks;
    final IconCache2 iconCache;
    public final AllAppsList allAppsList;
    private LoaderTask loaderTask;

    /**
     * The drawer's app list is built on the same icon cache the model uses.
     */
    LauncherModel(IconCache2 iconCache) {
        this.iconCache = iconCache;
        this.allAppsList = new AllAppsList(iconCache);
    }

    void initialize(LauncherCallbacks callbacks) {
        synchronized (this) {
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    /**
     * Stops any load in progress before queuing the next one. With no launcher attached, or one
     * already collected, nothing is started.
     */
    void startLoader(Context context) {
        synchronized (this) {
            if (loaderTask != null) {
                loaderTask.stopLocked();
            }
            if (mCallbacks != null && mCallbacks.get() != null) {
                loaderTask = new LoaderTask(context, this, mCallbacks.get());
                // When called on the loader thread, this runs the whole load inline while the
                // model's monitor is still held.
                runOnWorkerThread(loaderTask);
            }
        }
    }

    boolean isLoaderRunning() {
        synchronized (this) {
            // LoaderTask.run sets and clears running itself, so this is false while the task is
            // still only queued.
            return loaderTask != null && loaderTask.running;
        }
    }

    /** Runs the task on the loader thread: at once when already there, else after what is queued. */
    static void runOnWorkerThread(Runnable task) {
        if (LauncherApplication.isOnLoaderThread()) {
            task.run();
        } else {
            LauncherApplication.postToLoader(task);
        }
    }

    void runOnMainThread(Runnable task) {
        // Runs inline on the main thread; otherwise the task is posted, so tasks from one other
        // thread run in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Waits until the writes posted so far have run. */
    void flushWorkerThread() {
        // The loop waits on the task's monitor until flushingWorker is cleared, which
        // onLoaderNotified does. Called on the loader thread, runOnWorkerThread runs the task
        // inline before the wait begins.
        NotifyModelTask task = new NotifyModelTask(this);
        synchronized (task) {
            flushingWorker = true;
            runOnWorkerThread(task);
            while (flushingWorker) {
                try {
                    task.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    static void onLoaderNotified(LauncherModel model) {
        flushingWorker = false;
    }

    /** Throws when another item already has this id. */
    static void checkItemInfoLocked(long itemId, ItemInfo item, StackTraceElement[] stackTrace) {
        // Only a different object under the same id is an error; the same instance or an unknown
        // id passes. When a stack trace is given, it replaces the exception's own so the error
        // points at the caller that queued the write.
        ItemInfo modelItem = itemsIdMap.get(itemId);
        if (modelItem != null && item != modelItem) {
            RuntimeException e = new RuntimeException("item: " + item + " and modelItem: " + modelItem
                    + " have the same id " + itemId);
            if (stackTrace != null) {
                e.setStackTrace(stackTrace);
            }
            throw e;
        }
    }

    static void checkItemInfo(ItemInfo item) {
        runOnWorkerThread(new RemoveItemByIdTask(item.id, item));
    }

    /** Keeps the in-memory lists in step after an item moved. */
    static void updateItemArrays(ItemInfo item, long itemId, StackTraceElement[] stackTrace) {
        // First rejects a clashing object under this id. Then it moves the stored object, not the
        // argument, into or out of workspaceItems by its container; an id missing from the map
        // changes nothing. The contains check keeps an item from being listed twice when it moves
        // between the desktop and the dock.
        synchronized (bgLock) {
            checkItemInfoLocked(itemId, item, stackTrace);
            ItemInfo modelItem = itemsIdMap.get(itemId);
            if (modelItem == null) {
                return;
            }
            if (modelItem.container == Favorites.CONTAINER_DESKTOP || modelItem.container == Favorites.CONTAINER_HOTSEAT) {
                if (!workspaceItems.contains(modelItem)) {
                    workspaceItems.add(modelItem);
                }
            } else {
                workspaceItems.remove(modelItem);
            }
        }
    }

    static void onItemDeleted(Context context, long itemId) {
        synchronized (bgLock) {
            // For an unknown id the lookup gives null, and remove then matches only a null
            // element.
            sortedItems.remove(itemsIdMap.get(itemId));
        }
    }

    /** Deletes the rows and entries of a deleted folder's contents. */
    static void onFolderDeleted(Context context, FolderInfo folder) {
        // Deletes every row whose container column is the folder's id, through the no-notification
        // URI. Then it drops the folder's current contents from the id map and the tracked set.
        // The folder's own row and map entry are not touched here.
        context.getContentResolver().delete(Favorites.CONTENT_URI_NO_NOTIFICATION,
                Favorites.CONTAINER + "=?", new String[] {String.valueOf(folder.id)});
        for (AppInfo2 item : folder.contents) {
            itemsIdMap.remove(item.id);
            trackedItems.remove(item);
        }
    }

    /** The desktop screen ids by rank. */
    static TreeMap<Integer, Long> loadWorkspaceScreens(Context context) {
        // Keyed by rank, so values() yields the screen ids in ascending rank; when rows share a
        // rank, only the last one read is kept. A null cursor gives an empty map.
        TreeMap<Integer, Long> screens = new TreeMap<>();
        try (Cursor c = context.getContentResolver().query(LauncherProvider.SCREENS_URI, null, null, null, null)) {
            if (c != null) {
                int idIndex = c.getColumnIndexOrThrow("_id");
                int rankIndex = c.getColumnIndexOrThrow("screenRank");
                while (c.moveToNext()) {
                    screens.put(c.getInt(rankIndex), c.getLong(idIndex));
                }
            }
        }
        return screens;
    }

    static boolean shortcutExists(Context context, String title, Intent intent) {
        // Matches on both the title and the intent's URI form from toUri(0), so the stored intent
        // must have been written in that same form. Returns true when at least one row matches.
        try (Cursor c = context.getContentResolver().query(Favorites.CONTENT_URI, new String[] {"title", "intent"},
                "title=? and intent=?", new String[] {title, intent.toUri(0)}, null)) {
            return c != null && c.moveToFirst();
        }
    }

    /** The first free 1x1 cell of the desktop screens from index start on, or null when all are full. */
    static Pair<Long, int[]> findSpaceForItem(Context context, int start, ArrayList<Long> screens) {
        // Builds a grid of taken cells for each screen from the desktop items, clipped to the
        // grid, then scans each screen row by row, left to right. For a 4x5 grid with one item at
        // (0,0) spanning 2x1 on screen 7, screen 7 yields (2,0). A screen with no desktop items
        // has no grid entry and yields (0,0).
        DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        int countX = (int) grid.numColumns;
        int countY = (int) grid.numRows;
        HashMap<Long, boolean[][]> occupied = new HashMap<>();
        synchronized (bgLock) {
            for (ItemInfo item : itemsIdMap.values()) {
                if (item.container == Favorites.CONTAINER_DESKTOP) {
                    boolean[][] cells = occupied.get(item.screenId);
                    if (cells == null) {
                        cells = new boolean[countX][countY];
                        occupied.put(item.screenId, cells);
                    }
                    for (int x = item.cellX; x < item.cellX + item.spanX && x < countX; x++) {
                        for (int y = item.cellY; y < item.cellY + item.spanY && y < countY; y++) {
                            // Negative coordinates are skipped, so an item lying partly off the
                            // grid marks only its cells inside it.
                            if (x >= 0 && y >= 0) {
                                cells[x][y] = true;
                            }
                        }
                    }
                }
            }
        }
        // A start beyond the list is clamped to its size; the loop then does not run and the
        // method returns null.
        for (int i = Math.min(start, screens.size()); i < screens.size(); i++) {
            boolean[][] cells = occupied.get(screens.get(i));
            for (int y = 0; y < countY; y++) {
                for (int x = 0; x < countX; x++) {
                    if (cells == null || !cells[x][y]) {
                        return Pair.create(screens.get(i), new int[] {x, y});
                    }
                }
            }
        }
        return null;
    }

    /** Gives the item a new id and its place, and inserts its row. */
    static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        // The item's fields change at once on the calling thread, and only the insert is deferred
        // to the loader thread. The id comes from the provider's counter rather than from the
        // insert, so the item has its id before its row exists.
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        item.id = LauncherAppState.getLauncherProvider().generateNewItemId();
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // _id is put after onAddToDatabase so the row is inserted under the id just handed out.
        values.put(Favorites._ID, item.id);
        runOnWorkerThread(new AddItemTask(context.getContentResolver(), values, item, context));
    }

    static void deleteItemFromDatabase(Context context, ItemInfo item) {
        runOnWorkerThread(new DeleteItemTask(context.getContentResolver(), Favorites.getContentUri(item.id),
                context, item));
    }

    /** Deletes a folder's row, its contents' rows and its stored settings. */
    static void deleteFolderContentsFromDatabase(Context context, FolderInfo folder) {
        runOnWorkerThread(new RemoveItemTask(context.getContentResolver(), folder, context));
    }

    /** Forgets what was stored for a folder besides its row: its colour. */
    static void clearFolderData(Context context, long folderId) {
        PrefsHelper.getInstance(context).remove(PrefsHelper.getPrefsName(context), "folder_icon_color_" + folderId);
    }

    /** Stores the item's new place. */
    static void moveItemInDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        // Only the four place columns are written; the row's other columns stay as stored.
        ContentValues values = new ContentValues();
        values.put(Favorites.CONTAINER, container);
        values.put(Favorites.SCREEN, screenId);
        values.put(Favorites.CELLX, cellX);
        values.put(Favorites.CELLY, cellY);
        ContentResolver resolver = context.getContentResolver();
        // The stack trace is captured here, on the calling thread, so it shows who asked for the
        // move rather than the loader thread that runs the update.
        runOnWorkerThread(new UpdateItemTask(item.id, values, resolver, Favorites.getContentUri(item.id), item,
                new Throwable().getStackTrace()));
        runOnWorkerThread(new UnreadBroadcastTask(item, container, context));
    }

    /** Stores the new places of several items in one batch. */
    static void moveItemsInDatabase(Context context, ArrayList<ItemInfo> items, long container, long screenId) {
        // Only the container and screen change on the items; cellX and cellY are written as each
        // item already holds them. valueList runs parallel to items, with one entry per item at
        // the same index.
        ArrayList<ContentValues> valueList = new ArrayList<>();
        for (ItemInfo item : items) {
            item.container = container;
            item.screenId = screenId;
            ContentValues values = new ContentValues();
            values.put(Favorites.CONTAINER, container);
            values.put(Favorites.SCREEN, screenId);
            values.put(Favorites.CELLX, item.cellX);
            values.put(Favorites.CELLY, item.cellY);
            valueList.add(values);
        }
        runOnWorkerThread(new BatchUpdateTask(items, valueList, new Throwable().getStackTrace(),
                context.getContentResolver()));
    }

    void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        // The list is copied so that later changes by the caller don't reach the queued write.
        runOnWorkerThread(new SaveScreenOrderTask(this, context.getContentResolver(), LauncherProvider.SCREENS_URI,
                new ArrayList<>(screens)));
    }

    /** Lets the views of the current items go, when the launcher that showed them is gone. */
    void unbindItemInfos() {
        ArrayList<ItemInfo> items;
        ArrayList<ItemInfo> widgets;
        synchronized (bgLock) {
            // Copied under bgLock so the main thread works on a snapshot the loader can't change
            // underneath it.
            items = new ArrayList<>(workspaceItems);
            widgets = new ArrayList<>(appWidgets);
        }
        runOnMainThread(new UnbindItemsTask(this, items, widgets));
    }

    LauncherCallbacks getCallbacks() {
        return mCallbacks == null ? null : mCallbacks.get();
    }

    /** Package changes: an installed app gets an icon on a free cell, a removed one loses its icons. */
    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        // Package broadcasts carry the package in their data URI, whose scheme-specific part is
        // the package name; without data there is nothing to act on.
        if (intent.getData() == null) {
            return;
        }
        final String packageName = intent.getData().getSchemeSpecificPart();
        final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        // Updates to an installed package (EXTRA_REPLACING) are ignored for both adds and removes,
        // so a reinstalled app keeps its icons.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
            runOnWorkerThread(() -> {
                ArrayList<AppInfo> added = allAppsList.addPackage(context, packageName);
                LauncherCallbacks callbacks = getCallbacks();
                if (!added.isEmpty() && callbacks != null) {
                    // Runs inline on the loader thread, after the drawer list already holds the
                    // new apps. No cells are assigned when nothing was added or no launcher is
                    // attached.
                    new AssignItemCellsTask(this, context, added, added, callbacks).run();
                }
            });
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
            runOnWorkerThread(() -> removePackage(context, packageName));
        }
    }

    private void removePackage(Context context, String packageName) {
        final ArrayList<AppInfo> removedApps = allAppsList.removePackage(packageName);
        ComponentFilter filter = new PackageNameFilter(this, packageName);
        ArrayList<ItemInfo> matched = new ArrayList<>();
        // Matches are collected under bgLock and their deletes are queued after the lock is
        // released. Items without an intent or a component are never matched.
        synchronized (bgLock) {
            for (ItemInfo item : itemsIdMap.values()) {
                Intent intent = item.getIntent();
                if (intent != null && intent.getComponent() != null
                        && filter.matches(null, item, intent.getComponent())) {
                    matched.add(item);
                }
            }
        }
        for (ItemInfo item : matched) {
            // A non-negative container is taken as a folder id, and the item leaves that folder's
            // contents before its row delete is queued.
            if (item.container >= 0) {
                FolderInfo folder = folders.get(item.container);
                if (folder != null) {
                    folder.remove((AppInfo2) item);
                }
            }
            deleteItemFromDatabase(context, item);
        }
        final LauncherCallbacks callbacks = getCallbacks();
        if (callbacks != null) {
            // Posted to the main thread only when a launcher is attached. The removed apps come
            // from the drawer list, not from the desktop matches.
            runOnMainThread(() -> callbacks.removeApps(removedApps));
        }
        Log.d(TAG, "removed " + matched.size() + " items of " + packageName);
    }

    // Folders

    /**
     * Orders items by title, as the user's language sorts them, then by component: the icons of
     * folders (AppNameComparator3) and the drawer's apps (ShortcutNameComparator, non-Latin
     * labels by their Latin form) alike.
     */
    public static java.util.Comparator getAppNameComparator() {
        final java.text.Collator collator = java.text.Collator.getInstance();
        final AppNameComparator3 shortcuts = new AppNameComparator3(collator);
        final ShortcutNameComparator apps = new ShortcutNameComparator(collator);
        // Dispatches on the type of the left argument only, so both arguments must be of the same
        // kind. A new Collator is made on each call, so it picks up the current locale.
        return (x, y) -> x instanceof AppInfo2 ? shortcuts.compare(x, y) : apps.compare((AppInfo) x, (AppInfo) y);
    }

    /** Inserts the item's row when it has none yet, else stores its new place. */
    static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        // NO_ID marks an item that has no row yet.
        if (item.id == ItemInfo.NO_ID) {
            addItemToDatabase(context, item, container, screenId, cellX, cellY);
        } else {
            moveItemInDatabase(context, item, container, screenId, cellX, cellY);
        }
    }

    /** Stores the given fields of the item. */
    static void updateItemInDatabase(Context context, ContentValues values, ItemInfo item) {
        // Only the columns in values are written.
        runOnWorkerThread(new UpdateItemTask(item.id, values, context.getContentResolver(), Favorites.getContentUri(item.id),
                item, new Throwable().getStackTrace()));
    }

    /** Stores every field of the item (such as a folder's new title). */
    static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        runOnWorkerThread(new UpdateItemTask(item.id, values, context.getContentResolver(), Favorites.getContentUri(item.id),
                item, new Throwable().getStackTrace()));
    }

    /** Inserts the row of an item under an id handed out before. */
    static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY, long id) {
        // Unlike the overload without an id, this one draws no new id. The provider's insert
        // raises its counter past this id, so ids generated later don't collide with it.
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        item.id = id;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        values.put(Favorites._ID, item.id);
        runOnWorkerThread(new AddItemTask(context.getContentResolver(), values, item, context));
    }

    /** The drawer's folders (container -200), by id; the loader fills it with the others. */
    static final HashMap<Long, FolderInfo> drawerFolders = new HashMap<>();

    /** Whether the desktop or dock holds the private folder (item type -4). */
    static boolean hasPrivateFolder() {
        return hasFolderOfType(-4);
    }

    /** Whether the desktop or dock holds the most-used folder (item type -3). */
    static boolean hasMostUsedFolder() {
        return hasFolderOfType(-3);
    }

    /**
     * Only folders whose container is the desktop or the dock count; a folder of the given type in
     * any other container does not.
     */
    private static boolean hasFolderOfType(int itemType) {
        synchronized (bgLock) {
            for (FolderInfo folder : folders.values()) {
                if (folder.itemType == itemType && (folder.container == Favorites.CONTAINER_DESKTOP || folder.container == Favorites.CONTAINER_HOTSEAT)) {
                    return true;
                }
            }
        }
        return false;
    }
}
