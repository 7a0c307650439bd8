/*
 * Runnable that completes a drop by passing the dropped item to the launcher at the stored
 * position. It reads the workspace's mTargetCell when it runs, not when it is built. itemType 1
 * goes to processShortcutFromDrop with the item's component name. itemType 4 is cast to
 * AppWidgetItemInfo and goes to addAppWidgetFromDrop. Any other type throws IllegalStateException.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class ItemDropRunnable implements Runnable {
    final Workspace workspace;
    final ItemInfo3 itemInfo;
    final ItemInfo cellInfo;
    final long posX;
    final long posY;

    ItemDropRunnable(Workspace workspace, ItemInfo3 itemInfo, ItemInfo cellInfo, long posX, long posY) {
        this.workspace = workspace;
        this.itemInfo = itemInfo;
        this.cellInfo = cellInfo;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final void run() {
        switch (itemInfo.itemType) {
            case 1:
                workspace.mLauncher.processShortcutFromDrop(itemInfo.componentName, posX, posY, workspace.mTargetCell);
                break;
            case 4:
                // The span comes from cellInfo, not from the dropped item; a cell spanning 4 by 2
                // gives {4, 2}.
                int[] cell = new int[]{cellInfo.spanX, cellInfo.spanY};

                workspace.mLauncher.addAppWidgetFromDrop((AppWidgetItemInfo) itemInfo, posX, posY, workspace.mTargetCell, cell);
                break;
            default:
                throw new IllegalStateException("Unknown item type: " + itemInfo.itemType);
        }
    }
}
