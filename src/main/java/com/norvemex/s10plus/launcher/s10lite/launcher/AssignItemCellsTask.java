/*
 * Places a batch of items on free desktop cells, writes each placement to the database, saves the
 * screen order and then posts a BindAddedItemsTask to the main thread. The screen list is loaded
 * first, and items are placed while LauncherModel.sBgLock is held. When no screen has room, new
 * screen ids are generated. These ids are collected and handed to the bind step together with the
 * placed items.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

final class AssignItemCellsTask implements Runnable {

    /**
     * appItems are the items to place. pendingItems and launcherCallbacks are only kept for the
     * bind step, which compares the stored callbacks with the model's current ones.
     */
    AssignItemCellsTask(LauncherModel model, Context context, ArrayList appItems,
                        ArrayList pendingItems,
                        LauncherCallbacks launcherCallbacks) {
        super();
        this.model = model;
        this.context = context;
        this.items = appItems;
        this.pendingItems = pendingItems;
        this.callbacks = launcherCallbacks;
    }

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList1 = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // The screens come back in a TreeMap, so walking its keys copies the values into
        // arrayList2 in ascending key order.
        TreeMap treemap = LauncherModel.loadWorkspaceScreens(context);
        for (Iterator iterator = treemap.keySet().iterator();
             iterator.hasNext(); arrayList2.add(treemap.get((Integer) (iterator.next())))) {
        }
        ArrayList arraylist2 = items;
        synchronized (LauncherModel.sBgLock) {
            Iterator it = arraylist2.iterator();
            while (it.hasNext()) {
                ItemInfo iteminfo = (ItemInfo) it.next();
                if (iteminfo == null) {
                    continue;
                }
                // An item whose title and intent already match an existing shortcut is skipped, so
                // the same entry is not placed twice.
                String s = iteminfo.title.toString();
                Intent intent = iteminfo.getIntent();
                if (!LauncherModel.shortcutExists(context, s, intent)) {
                    boolean flag1 = true;
                    try {
                        // The start index passed to findSpaceForItem is 0 when there are no
                        // screens yet, and 1 otherwise.
                        flag1 = arrayList2.isEmpty();
                    } catch (Exception e) {
                    }
                    Pair obj = LauncherModel.findSpaceForItem(context, flag1 ? 0 : 1, arrayList2);
                    if (obj == null) {
                        LauncherProvider provider = LauncherAppState.getLauncherProvider();
                        // Screens to create: with no screens, (0 + 1) - 0 = 1; with one screen, (1
                        // + 1) - 1 = 1; with three screens, (1 + 1) - 3 = -1, which Math.max
                        // raises to 1. At least one id is therefore requested whenever a provider
                        // exists.
                        int i = Math.max(1, ((flag1 ? 0 : 1) + 1) - arrayList2.size());
                        if (provider != null)
                            while (i > 0) {
                                // Each new id goes into the working screen list and into
                                // arrayList1, which records new screens for the bind step.
                                long l = provider.generateNewScreenId();
                                arrayList2.add(Long.valueOf(l));
                                arrayList1.add(Long.valueOf(l));
                                i--;
                            }
                        obj = LauncherModel.findSpaceForItem(context, flag1 ? 0 : 1, arrayList2);
                    }
                    // If there is still no space, or there is no provider, the whole task ends
                    // here. Items already written stay in the database, but the screen order is
                    // not saved and nothing is bound.
                    if (obj == null)
                        return;
                    AppInfo2 appinfo = null;
                    if (iteminfo instanceof AppInfo2) {
                        appinfo = (AppInfo2) iteminfo;
                    } else if (iteminfo instanceof AppInfo) {
                        // A plain AppInfo is turned into a shortcut record before it is stored;
                        // any other type throws.
                        appinfo = ((AppInfo) iteminfo).makeShortcut();
                    } else {
                        throw new RuntimeException("Unexpected info type");
                    }
                    // The pair holds the screen id in first, and an int array in second whose
                    // first two entries are passed as the position arguments.
                    LauncherModel.addItemToDatabase(context, appinfo,
                            Favorites.CONTAINER_DESKTOP, ((Long) (obj.first)).longValue(), ((int[]) (obj.second))[0], ((int[]) (obj.second))[1]);
                    arrayList.add(appinfo);
                }
            }


        }
        // Runs after the lock is released and stores the screen list, which may have grown.
        model.updateWorkspaceScreenOrder(context, arrayList2);
        boolean flag = false;
        try {
            flag = !arrayList.isEmpty();
        } catch (Exception e) {
        }
        boolean flag2 = false;
        try {
            flag2 = pendingItems.isEmpty();
        } catch (Exception e) {
        }
        // Binding is posted when something was added or pendingItems is non-empty. A null
        // pendingItems makes isEmpty throw, which leaves flag2 false and also triggers binding.
        if (flag || !flag2) {
            model.runOnMainThread(new BindAddedItemsTask(
                this, arrayList, arrayList1));
        }
    }

    /**
     * BindAddedItemsTask reads model, callbacks and pendingItems through its loader reference, so
     * these fields must stay at least package-visible.
     */
    final ArrayList items;
    final ArrayList pendingItems;
    final Context context;
    final LauncherCallbacks callbacks;
    final LauncherModel model;
}
