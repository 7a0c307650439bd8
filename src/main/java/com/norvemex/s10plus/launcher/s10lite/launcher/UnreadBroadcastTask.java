/*
 * Sends the unread-update broadcast for an app item on the desktop or hotseat, carrying
 * "package;class" from the AppInfo2 getters. The container comes from the constructor argument
 * rather than item.container, so the caller decides where the item counts as placed. Other item
 * kinds and containers send nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.Intent;

final class UnreadBroadcastTask implements Runnable {

    final ItemInfo item;
    final long container;
    final Context context;

    UnreadBroadcastTask(ItemInfo item, long container, Context context) {
        this.item = item;
        this.container = container;
        this.context = context;
    }

    public void run() {
        if (item instanceof AppInfo2) {
            // Only items on the desktop or the hotseat
            if (container == Favorites.CONTAINER_DESKTOP || container == Favorites.CONTAINER_HOTSEAT) {
                Intent intent = new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_UNREAD_UPDATE_APP");
                intent.putExtra("extra_app_componentname",
                        ((AppInfo2) item).getPackageName() + ";" + ((AppInfo2) item).getClassName());
                context.sendBroadcast(intent);
            }
        }
    }
}
