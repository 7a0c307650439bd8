/*
 * Runnable that places a dragged custom widget. It handles only itemType 5 and throws
 * IllegalStateException for any other type. For four widget types the item is not added here: a
 * selection or settings activity is started instead. All other widget types are added at once
 * through addCustomWidget. That call gets the stored position, the workspace's mTargetCell as it
 * is at run time, and the span from cellInfo.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Intent;

import com.norvemex.s10plus.launcher.s10lite.customwidget.clock.ClockSettingActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ContactsSelectActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.FreeStyleSelectStyleActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.SelectRahmenActivity;

final class WidgetItemClickRunnable implements Runnable {
    final Workspace workspace;
    final WidgetItemInfo itemInfo;
    final ItemInfo cellInfo;
    final long posX;
    final long posY;

    WidgetItemClickRunnable(Workspace workspace, WidgetItemInfo itemInfo, ItemInfo cellInfo, long posX, long posY) {
        this.workspace = workspace;
        this.itemInfo = itemInfo;
        this.cellInfo = cellInfo;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final void run() {
        switch (itemInfo.itemType) {
            case 5:
                // The span is built from cellInfo, so a cell spanning 2 by 2 gives {2, 2}; only
                // the two addCustomWidget paths use it.
                int[] cell = new int[]{cellInfo.spanX, cellInfo.spanY};

                // For these types the widget is parked in the edit panel's lastWidgetItem and a
                // setup activity opens instead of adding it now. Each launch gets a freshly
                // generated item id cast to int.
                if (itemInfo.customWidget.widgetType == 8087) {
                    workspace.mLauncher.editPanel.lastWidgetItem = itemInfo;
                    SelectRahmenActivity.launch(workspace.mLauncher, (int) LauncherAppState.getLauncherProvider().generateNewItemId(), true);
                } else if (itemInfo.customWidget.widgetType == 8088) {
                    workspace.mLauncher.editPanel.lastWidgetItem = itemInfo;
                    ContactsSelectActivity.launch(workspace.mLauncher, (int) LauncherAppState.getLauncherProvider().generateNewItemId(), true, false);
                } else if (itemInfo.customWidget.widgetType == 8091) {
                    workspace.mLauncher.editPanel.lastWidgetItem = itemInfo;
                    FreeStyleSelectStyleActivity.startSelectStyle(workspace.mLauncher, (int) LauncherAppState.getLauncherProvider().generateNewItemId(), true);
                } else if (itemInfo.customWidget.widgetType == 8090) {
                    workspace.mLauncher.editPanel.lastWidgetItem = itemInfo;
                    // Unlike the three types above, the clock setup gets no new item id, only 101
                    // and true.
                    ClockSettingActivity.start(workspace.mLauncher, 101, true);
                } else if (this.itemInfo.customWidget.widgetType == 8092) {
                    // 8092 sends this broadcast first and is then added exactly like any other
                    // widget type.
                    workspace.mLauncher.sendBroadcast(new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_KK_BOOST_CLEAR_UPDATA"));
                    workspace.mLauncher.addCustomWidget(this.itemInfo, this.posX, this.posY,
                            workspace.mTargetCell, cell);
                } else {
                    workspace.mLauncher.addCustomWidget(this.itemInfo, this.posX, this.posY,
                            workspace.mTargetCell, cell);
                }
                break;
            default:
                throw new IllegalStateException("Unknown item type: " + itemInfo.itemType);
        }
    }
}
