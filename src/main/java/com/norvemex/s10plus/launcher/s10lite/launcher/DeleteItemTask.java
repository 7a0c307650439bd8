/*
 * Deletes one launcher item's row, then removes the item from LauncherModel's shared collections
 * while holding bgLock, along with stored state tied to it. The database delete and onItemDeleted
 * run before the lock is taken. Inside the lock, itemType picks the cleanup for folders, workspace
 * shortcuts or the two widget kinds, and type 5 also clears per-widget data chosen by widgetType.
 * Whatever the type, the item is then dropped from itemsIdMap and trackedItems.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ContactPrefs;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleStore;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameStore;
import com.liblauncher.prefs.PrefsHelper;

import java.util.HashSet;
import java.util.Set;

final class DeleteItemTask implements Runnable {

    final ItemInfo item;
    final ContentResolver resolver;
    final Uri uri;

    final Context context;

    DeleteItemTask(ContentResolver cr, Uri uri, Context context, ItemInfo info) {
        this.resolver = cr;
        this.uri = uri;
        this.context = context;
        this.item = info;
    }

    public void run() {
        resolver.delete(uri, null, null);
        LauncherModel.onItemDeleted(context, item.id);
        // Lock on the model lock *after* the db operation
        synchronized (LauncherModel.bgLock) {
            switch (item.itemType) {
                case -4:
                case -3:
                case 2:
                    // onFolderDeleted runs while the folder is still in the folders map.
                    LauncherModel.onFolderDeleted(context, (FolderInfo) item);
                    LauncherModel.folders.remove(item.id);
                    // Children still pointing at this folder id are only logged; they stay in
                    // itemsIdMap with the deleted folder as their container.
                    for (ItemInfo info : LauncherModel.itemsIdMap.values()) {
                        if (info.container == item.id) {
                            Log.e("Launcher.Model",
                                    "deleting a folder (" + item + ") which still contains items (" + info + ")");
                        }
                    }
                    LauncherModel.workspaceItems.remove(item);
                    break;
                case 0:
                case 1:
                    LauncherModel.workspaceItems.remove(item);
                    // Multi-user: forget the id of this item
                    Set<String> ids = new HashSet<>(PrefsHelper.getInstance(context).getStringSet("mutli_user_pref", "id_set"));
                    ids.remove(String.valueOf(item.id));
                    PrefsHelper.getInstance(context).putStringSet("mutli_user_pref", "id_set", ids);
                    break;
                case 4:
                    LauncherModel.appWidgets.remove((ItemInfo2) item);
                    break;
                case 5:
                    // Delete the associated widget defaults
                    int currentWidgetID = (int)item.id;
                    if (((ItemInfo2)item).widgetType == 8087) {
                        FrameStore store=new FrameStore(context);
                        store.deleteWidget(context,currentWidgetID);

                    }else if (((ItemInfo2)item).widgetType == 8091) {
                        FreeStyleStore.deleteWidget(context, currentWidgetID );
                    }
                    else if (((ItemInfo2) item).widgetType == 8088) {
                        ContactPrefs contactPrefs= new ContactPrefs(context);
                        contactPrefs.remove(context,currentWidgetID);
                    } else if (((ItemInfo2) item).widgetType == 8089) {
                        SharedPreferences prefs = context.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS);
                        // apply writes to disk in the background, but the key is gone from the
                        // in-memory preferences at once.
                        prefs.edit().remove(String.valueOf(currentWidgetID)).apply(); // Remove the switch order of this widget
                    }
                    LauncherModel.appWidgets.remove((ItemInfo2) item);
                    break;
            }
            // Runs for every itemType, including types the switch does not match.
            LauncherModel.itemsIdMap.remove(item.id);
            LauncherModel.trackedItems.remove(item);
        }
    }
}
