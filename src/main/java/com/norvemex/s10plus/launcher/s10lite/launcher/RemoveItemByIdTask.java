/*
 * Runs LauncherModel.checkItemInfoLocked for one item id while holding sBgLock, as the other tasks
 * here do before they touch shared model state.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class RemoveItemByIdTask implements Runnable {

    RemoveItemByIdTask(long l, ItemInfo iteminfo) {
        super();
        this.itemId = l;
        this.item = iteminfo;
    }

    @Override
    public final void run() {
        synchronized (LauncherModel.sBgLock) {
            LauncherModel.checkItemInfoLocked(itemId, item, null);
        }
    }

    final private long itemId;
    final private ItemInfo item;
}
