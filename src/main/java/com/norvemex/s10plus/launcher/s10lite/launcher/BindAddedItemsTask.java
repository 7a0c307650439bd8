/*
 * Runs on the main thread after AssignItemCellsTask and hands the placed items to the launcher
 * callbacks. The items are split into those on the last item's screen and all the others.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;
import java.util.Iterator;

final class BindAddedItemsTask implements Runnable {

    BindAddedItemsTask(AssignItemCellsTask loader, ArrayList items, ArrayList addedItems) {
        super();
        this.loader = loader;
        this.items = items;
        this.addedItems = addedItems;
    }

    @Override
    public final void run() {
        LauncherCallbacks callbacks = null;
        // The bind is dropped when the model holds no callbacks, or when they have been replaced
        // since the loader was created, so stale callbacks never receive items.
        if (loader.model.mCallbacks != null)
            callbacks = (LauncherCallbacks) loader.model.mCallbacks.get();
        if (loader.callbacks != callbacks || callbacks == null)
            return;
        ArrayList<ItemInfo> arraylist;
        ArrayList<ItemInfo> arraylist1;
        arraylist = new ArrayList<ItemInfo>();
        arraylist1 = new ArrayList<ItemInfo>();
        if (!items.isEmpty()) {
            // The last item's screen decides the split. For example, items on screens 5, 7 and 7
            // give arraylist the two items on screen 7 and arraylist1 the item on screen 5.
            long l = ((ItemInfo) items.get(-1 + items.size())).screenId;
            ArrayList arraylist2 = items;
            for (Iterator iterator = arraylist2.iterator(); iterator.hasNext(); ) {
                ItemInfo iteminfo = (ItemInfo) iterator.next();
                if (iteminfo.screenId == l) {
                    arraylist.add(iteminfo);
                } else {
                    arraylist1.add(iteminfo);
                }
            }
        }
        // The arguments are, in order: the new screen ids, items on other screens, items on the
        // last screen, and the loader's pending items.
        callbacks.bindAppsAdded(addedItems, arraylist1, arraylist,
                loader.pendingItems);
    }

    final private ArrayList items;
    final private ArrayList addedItems;
    final private AssignItemCellsTask loader;
}
