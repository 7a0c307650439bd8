/*
 * Calls unbind on every item in two lists, the primary list first and then the secondary list. The
 * unbind call sits in each loop's update clause, so it runs once for each element after that
 * element is fetched.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;
import java.util.Iterator;

final class UnbindItemsTask implements Runnable {

    UnbindItemsTask(LauncherModel launchermodel, ArrayList<ItemInfo> arraylist,
                    ArrayList<ItemInfo> items) {
        super();
        this.model = launchermodel;
        this.primaryItems = arraylist;
        this.secondaryItems = items;
    }

    @Override
    public final void run() {
        ItemInfo iteminfo1;
        ItemInfo iteminfo;
        for (Iterator iterator = primaryItems.iterator(); iterator.hasNext(); iteminfo1
                .unbind()) {
            iteminfo1 = (ItemInfo) iterator.next();
        }

        // A null element in either list throws NullPointerException at unbind and stops the
        // remaining items.
        for (Iterator iterator1 = secondaryItems.iterator(); iterator1.hasNext(); iteminfo
                .unbind()) {
            iteminfo = (ItemInfo) iterator1.next();
        }

    }

    final private ArrayList primaryItems;
    final private ArrayList secondaryItems;
    final private LauncherModel model;
}
