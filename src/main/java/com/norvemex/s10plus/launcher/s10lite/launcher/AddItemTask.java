/*
 * Inserts one launcher item row through a ContentResolver, then records the same ItemInfo in the
 * shared static collections of LauncherModel while holding LauncherModel.bgLock. The item's
 * itemType decides the collection: folders, shortcuts and widgets each go to their own. Apps on
 * the desktop or hotseat also trigger an unread-update broadcast and an analytics event. Items of
 * another user have their ids added to a preference set.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.compat.UserHandleCompat;
import com.liblauncher.prefs.PrefsHelper;

import java.util.HashSet;
import java.util.Set;

final class AddItemTask implements Runnable {

    final ItemInfo item;
    /**
     * Set to false by the only constructor, so run always inserts through
     * CONTENT_URI_NO_NOTIFICATION.
     */
    final boolean alternateUri;
    final ContentValues values;
    final ContentResolver resolver;

    final Context context;

    AddItemTask(ContentResolver cr, ContentValues values, ItemInfo info, Context context) {
        this.resolver = cr;
        this.alternateUri = false;
        this.values = values;
        this.item = info;
        this.context = context;
    }

    public void run() {
        // The insert result is not read; the item keeps the id it already carries, and that id is
        // the key for every model map below.
        resolver.insert(alternateUri ? Favorites.CONTENT_URI : Favorites.CONTENT_URI_NO_NOTIFICATION, values);

        // Lock on the model lock *after* the db operation
        synchronized (LauncherModel.bgLock) {
            LauncherModel.checkItemInfoLocked(item.id, item, null);
            LauncherModel.itemsIdMap.put(item.id, item);
            // Types -4, -3 and 2 are folders. They are stored in folders, then share the workspace and
            // multi-user handling of types 0 and 1. Any other type is recorded in itemsIdMap only.
            switch (item.itemType) {
                case -4:
                case -3:
                case 2:
                    // The cast needs every item of types -4, -3 and 2 to be a FolderInfo; any
                    // other subclass throws ClassCastException here, after the row has already
                    // been inserted.
                    LauncherModel.folders.put(item.id, (FolderInfo) item);
                    // Fall through
                case 0:
                case 1:
                    // Any other container is looked up as a folder id.
                    if (item.container == Favorites.CONTAINER_DESKTOP ||
                            item.container == Favorites.CONTAINER_HOTSEAT) {
                        LauncherModel.workspaceItems.add(item);
                        if (item instanceof AppInfo2) {
                            // The extra holds "package;class", for example
                            // "com.example;com.example.Main", built from the two AppInfo2 getters.
                            Intent intent = new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_UNREAD_UPDATE_APP");
                            intent.putExtra("extra_app_componentname",
                                    ((AppInfo2) item).getPackageName() + ";" + ((AppInfo2) item).getClassName());
                            context.sendBroadcast(intent);
                        }
                        // A null title skips the event, so nothing is logged as "App: null".
                        if (item.title != null){
                            Analytics.logEvent(context, "AddToWorkspace", "App: "+ item.title);
                        }
                    } else {
                        if (!LauncherModel.folders.containsKey(item.container)) {
                            // An item has been added to a folder that no longer exists.
                            Log.e("Launcher.Model", "adding item: " + item + " to a folder that " +
                                    " doesn't exist");
                        }
                    }
                    // Multi-user: remember the ids of items that belong to another user
                    if (item.user != null && !item.user.equals(UserHandleCompat.myUserHandle())) {
                        // The stored set is copied into a new HashSet before adding, and the new
                        // set is written back; an id already present leaves it unchanged.
                        Set<String> ids = new HashSet<>(PrefsHelper.getInstance(context).getStringSet("mutli_user_pref", "id_set"));
                        ids.add(String.valueOf(item.id));
                        PrefsHelper.getInstance(context).putStringSet("mutli_user_pref", "id_set", ids);
                    }
                    break;
                // Type 4 widgets are logged with their provider name when one is set; type 5 below
                // joins the same list without any event.
                case 4:
                    LauncherModel.appWidgets.add((ItemInfo2) item);
                    if (((ItemInfo2) item).providerName != null){
                        Analytics.logEvent(context, "AddToWorkspace", "App: WidgetComponentName: "+ ((ItemInfo2) item).providerName);
                    }
                    break;
                case 5:
                    LauncherModel.appWidgets.add((ItemInfo2) item);
                    break;
            }
        }
    }
}
