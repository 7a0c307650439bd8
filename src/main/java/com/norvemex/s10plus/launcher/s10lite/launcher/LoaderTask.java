/*
 * Runs one load on the loader thread. It rebuilds the model's shared collections from the
 * favorites and screens tables under bgLock and refills the drawer's app list. On a new install
 * with nothing saved, it places every app on the desktop. It then posts the desktop binds to the
 * main thread and waits for them to run before posting the sorted app list, so the desktop appears
 * first. stopLocked sets a flag that ends the wait and skips the app bind. Each bind task is
 * handed this loader, whose tryGetCallbacks answers null once the load is stopped or the launcher
 * has changed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.util.Pair;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Loads the saved desktop and the installed apps on the loader thread, and binds them to the
 * launcher on the main thread. On the first run the installed apps are placed on free cells.
 */
class LoaderTask implements Runnable {
    final Context context;
    final LauncherModel model;
    final LauncherCallbacks callbacks;
    /**
     * Volatile because LauncherModel.isLoaderRunning reads it from other threads.
     */
    volatile boolean running;
    private boolean stopped;
    private boolean stepFinished;
    private boolean loadingStateBound;

    LoaderTask(Context context, LauncherModel model, LauncherCallbacks callbacks) {
        this.context = context.getApplicationContext();
        this.model = model;
        this.callbacks = callbacks;
    }

    /**
     * notify wakes waitForIdle, so a stopped load doesn't keep waiting on the main thread.
     */
    void stopLocked() {
        synchronized (this) {
            stopped = true;
            notify();
        }
    }

    /** The launcher's callbacks, or null when this load was stopped or the launcher changed. */
    LauncherCallbacks tryGetCallbacks(LauncherCallbacks oldCallbacks) {
        // Locks the model, the same monitor startLoader holds while it replaces the loader, so a
        // stop and a change of callbacks are seen together. The comparison is by identity, so a
        // recreated launcher gets null even when this load was not stopped.
        synchronized (model) {
            if (stopped) {
                return null;
            }
            LauncherCallbacks current = model.getCallbacks();
            return current == oldCallbacks ? current : null;
        }
    }

    void onLoadingStateBound() {
        loadingStateBound = true;
    }

    void markStepFinished() {
        stepFinished = true;
    }

    @Override
    public void run() {
        running = true;
        try {
            // firstRun is decided from the desktop just read, before the apps are loaded.
            boolean firstRun = loadWorkspace();
            ArrayList<AppInfo> apps = loadAllApps();
            if (firstRun) {
                placeInOrder(apps);
            }
            bindWorkspace();
            // Blocks until the main thread has run every bind posted above, so the app list goes
            // out only after the desktop is shown.
            waitForIdle();
            if (stopped) {
                return;
            }
            // The apps are copied so that later changes to the list don't reach the bind.
            model.runOnMainThread(new SortAndBindAppsTask(this, callbacks, new ArrayList<>(apps)));
        } finally {
            // Cleared even when loading throws, so isLoaderRunning does not stay true.
            running = false;
        }
    }

    /**
     * The first run's desktop: the installed apps in order on free cells from the first page on,
     * a new page whenever the last is full. (Apps installed later go through AssignItemCellsTask.)
     */
    private void placeInOrder(ArrayList<AppInfo> apps) {
        // Works on a copy of the screen ids; at the end, the copy with any added pages is saved as
        // the screen order.
        ArrayList<Long> screens = new ArrayList<>(LauncherModel.sBgWorkspaceScreens);
        for (AppInfo app : apps) {
            // Every app searches from the first page, so free cells on earlier pages are filled
            // before later pages.
            Pair<Long, int[]> cell = LauncherModel.findSpaceForItem(context, 0, screens);
            if (cell == null) {
                // When all pages are full, a fresh screen id is appended; no item lies on it yet,
                // so the second search finds a cell there.
                screens.add(LauncherAppState.getLauncherProvider().generateNewScreenId());
                cell = LauncherModel.findSpaceForItem(context, 0, screens);
            }
            // cell.second holds x, then y.
            LauncherModel.addItemToDatabase(context, app.makeShortcut(), Favorites.CONTAINER_DESKTOP, cell.first, cell.second[0], cell.second[1]);
        }
        model.updateWorkspaceScreenOrder(context, screens);
    }

    /** Waits until the main thread has run the binds posted so far. */
    private void waitForIdle() {
        synchronized (this) {
            // Reset before posting, so a finish left over from an earlier wait isn't taken for
            // this one.
            stepFinished = false;
            // The main thread runs posted tasks in order, so this one runs after every bind posted
            // before it.
            model.runOnMainThread(new NotifyWaiterTask(this));
            // Loops against spurious wakeups. A stop also ends the wait, and an interrupt returns
            // at once.
            while (!stopped && !stepFinished) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private ArrayList<AppInfo> loadAllApps() {
        // Holds the list's monitor so nobody sees it between the clear and the refill. The copy
        // returned doesn't change if the list changes later.
        synchronized (model.allAppsList) {
            model.allAppsList.data.clear();
            model.allAppsList.addPackage(context, null);
            return new ArrayList<>(model.allAppsList.data);
        }
    }

    /** Reads the favorites and screens tables; true when there is nothing saved on a new install. */
    private boolean loadWorkspace() {
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ItemInfo> stale = new ArrayList<>();
        // All collections are cleared and refilled under one hold of bgLock, so other threads see
        // either the old model or the complete new one.
        synchronized (LauncherModel.bgLock) {
            LauncherModel.itemsIdMap.clear();
            LauncherModel.folders.clear();
            LauncherModel.drawerFolders.clear();
            LauncherModel.workspaceItems.clear();
            LauncherModel.appWidgets.clear();
            LauncherModel.trackedItems.clear();
            LauncherModel.sBgWorkspaceScreens.clear();
            TreeMap<Integer, Long> screens = LauncherModel.loadWorkspaceScreens(context);
            // Screen ids in ascending rank, taken from the TreeMap.
            LauncherModel.sBgWorkspaceScreens.addAll(screens.values());
            ArrayList<AppInfo2> folderItems = new ArrayList<>();
            try (Cursor c = resolver.query(Favorites.CONTENT_URI, null, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    ItemInfo item = readItem(c);
                    // Rows with an unknown type or an unreadable intent are skipped and left in
                    // the table.
                    if (item == null) {
                        continue;
                    }
                    // Type-0 apps whose activity no longer resolves are set aside, and their rows
                    // are deleted after the lock is released.
                    if (item instanceof AppInfo2 && item.itemType == 0 && !isLaunchable(((AppInfo2) item).intent)) {
                        stale.add(item);
                        continue;
                    }
                    LauncherModel.itemsIdMap.put(item.id, item);
                    // Widgets go only to appWidgets and desktop or dock items to workspaceItems;
                    // other apps are held back to be put into their folders.
                    if (item instanceof ItemInfo2) {
                        LauncherModel.appWidgets.add((ItemInfo2) item);
                    } else if (item.container == Favorites.CONTAINER_DESKTOP || item.container == Favorites.CONTAINER_HOTSEAT) {
                        LauncherModel.workspaceItems.add(item);
                    } else if (item instanceof AppInfo2) {
                        folderItems.add((AppInfo2) item);
                    }
                    if (item instanceof FolderInfo) {
                        LauncherModel.folders.put(item.id, (FolderInfo) item);
                        // Folders are kept by id wherever they are; those in container -200 are
                        // also indexed as drawer folders.
                        if (item.container == -200L) {
                            LauncherModel.drawerFolders.put(item.id, (FolderInfo) item);
                        }
                    }
                    // A desktop item on a screen missing from the screens table adds that screen
                    // at the end of the order.
                    if (item.container == Favorites.CONTAINER_DESKTOP && !LauncherModel.sBgWorkspaceScreens.contains(item.screenId)) {
                        LauncherModel.sBgWorkspaceScreens.add(item.screenId);
                    }
                }
            }
            // Contents are attached only after every row is read, since a folder's row may come
            // after its items' rows. An item whose folder isn't found stays in the id map but
            // belongs to no folder.
            for (AppInfo2 item : folderItems) {
                FolderInfo folder = LauncherModel.folders.get(item.container);
                if (folder != null) {
                    folder.add(item);
                }
            }
            // The screens table is rewritten only when item rows added pages to the order.
            if (LauncherModel.sBgWorkspaceScreens.size() != screens.size()) {
                model.updateWorkspaceScreenOrder(context, LauncherModel.sBgWorkspaceScreens);
            }
        }
        for (ItemInfo item : stale) {
            resolver.delete(Favorites.getContentUri(item.id), null, null);
        }
        // A first run needs an empty model, no stale rows and a new install; an install whose rows
        // were all stale does not count as a first run.
        return LauncherModel.itemsIdMap.isEmpty() && stale.isEmpty() && LauncherApplication.isNewInstall(context);
    }

    private ItemInfo readItem(Cursor c) {
        int itemType = c.getInt(c.getColumnIndexOrThrow(Favorites.ITEM_TYPE));
        ItemInfo item;
        switch (itemType) {
            case 0:
            case 1:
                AppInfo2 app = new AppInfo2();
                app.itemType = itemType;
                try {
                    String uri = c.getString(c.getColumnIndexOrThrow(Favorites.INTENT));
                    // A missing intent leaves the intent null; a malformed one drops the whole
                    // row.
                    app.intent = uri == null ? null : Intent.parseUri(uri, 0);
                } catch (URISyntaxException e) {
                    return null;
                }
                if (itemType == 0 && app.intent != null && app.intent.getComponent() != null) {
                    // Type 0 takes the cached icon of its component. A stored icon blob is then
                    // kept as customIcon, and the item is added to trackedItems.
                    app.setIcon(model.iconCache.getIcon(app.intent.getComponent()));
                }
                byte[] icon = c.getBlob(c.getColumnIndexOrThrow(Favorites.ICON));
                if (icon != null) {
                    app.customIcon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                    LauncherModel.trackedItems.add(app);
                }
                item = app;
                break;
            case 2:
            case -2:
            case -3:
            case -4:
                FolderInfo folder = new FolderInfo();
                folder.itemType = itemType;
                // For folders, the widgetType column holds the tool-box flag: a value of 1 sets
                // isToolBox.
                folder.isToolBox = c.getInt(c.getColumnIndexOrThrow(Favorites.WIDGET_TYPE)) == 1;
                byte[] folderIcon = c.getBlob(c.getColumnIndexOrThrow(Favorites.ICON));
                if (folderIcon != null) {
                    folder.hasCustomIcon = true;
                    folder.customIcon = BitmapFactory.decodeByteArray(folderIcon, 0, folderIcon.length);
                }
                item = folder;
                break;
            case 4:
            case 5:
                // The widget is built from the widgetType column and the item type. Its provider
                // is read from a flattened component name and is null when none is stored.
                ItemInfo2 widget = new ItemInfo2(c.getInt(c.getColumnIndexOrThrow(Favorites.WIDGET_TYPE)), itemType);
                widget.appWidgetId = c.getInt(c.getColumnIndexOrThrow(Favorites.APPWIDGET_ID));
                String provider = c.getString(c.getColumnIndexOrThrow(Favorites.APPWIDGET_PROVIDER));
                widget.providerName = provider == null ? null : ComponentName.unflattenFromString(provider);
                item = widget;
                break;
            default:
                return null;
        }
        item.id = c.getLong(c.getColumnIndexOrThrow(Favorites._ID));
        item.title = c.getString(c.getColumnIndexOrThrow(Favorites.TITLE));
        // A type-0 app with no stored title falls back to the icon cache's title for its
        // component.
        if (itemType == 0 && item.title == null && ((AppInfo2) item).intent != null && ((AppInfo2) item).intent.getComponent() != null) {
            item.title = model.iconCache.getTitle(((AppInfo2) item).intent.getComponent());
        }
        item.container = c.getLong(c.getColumnIndexOrThrow(Favorites.CONTAINER));
        item.screenId = c.getLong(c.getColumnIndexOrThrow(Favorites.SCREEN));
        item.cellX = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLX));
        item.cellY = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLY));
        item.spanX = c.getInt(c.getColumnIndexOrThrow(Favorites.SPANX));
        item.spanY = c.getInt(c.getColumnIndexOrThrow(Favorites.SPANY));
        item.rank = c.getInt(c.getColumnIndexOrThrow(Favorites.RANK));
        return item;
    }

    private boolean isLaunchable(Intent intent) {
        // An intent counts as launchable only when it names a component and the package manager
        // resolves it to an activity.
        return intent != null && intent.getComponent() != null
                && context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /** Posts the binds of the loaded desktop, in chunks, to the main thread. */
    private void bindWorkspace() {
        ArrayList<ItemInfo> items;
        HashMap<Long, FolderInfo> folders;
        ArrayList<ItemInfo2> widgets;
        synchronized (LauncherModel.bgLock) {
            // Snapshots are taken under bgLock, so binding uses copies the loader can't change
            // while the main thread works on them.
            items = new ArrayList<>(LauncherModel.workspaceItems);
            folders = new HashMap<>(LauncherModel.folders);
            widgets = new ArrayList<>(LauncherModel.appWidgets);
        }
        DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        // Collections.sort is stable, so items that the position order ranks equal keep their
        // container order from the first sort.
        Collections.sort(items, new ContainerComparator(this));
        Collections.sort(items, new PositionComparator(this, grid));
        // The two BooleanCallbackTask posts bracket the bind sequence: true goes first and false
        // goes last.
        model.runOnMainThread(new BooleanCallbackTask(this, callbacks, true, 0));
        // Binds in chunks of ITEMS_CHUNK: 14 items go out as ranges starting at 0, 6 and 12, of
        // lengths 6, 6 and 2.
        for (int i = 0; i < items.size(); i += LauncherModel.ITEMS_CHUNK) {
            model.runOnMainThread(new BindRangeTask(this, callbacks, items, i,
                    Math.min(LauncherModel.ITEMS_CHUNK, items.size() - i)));
        }
        model.runOnMainThread(new BindFoldersTask(this, callbacks, folders));
        for (ItemInfo2 widget : widgets) {
            model.runOnMainThread(new BindWidgetTask(this, callbacks, widget));
        }
        model.runOnMainThread(new BindPageTask(this, callbacks, 0));
        model.runOnMainThread(new FinishBindTask(this, callbacks));
        model.runOnMainThread(new BooleanCallbackTask(this, callbacks, false, 0));
    }
}
