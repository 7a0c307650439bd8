/*
 * Deletes a folder and its contents. It removes the folder's row, runs the model's folder cleanup
 * calls and drops the folder from the in-memory maps and lists. It then deletes every row whose
 * container is the folder id and drops those children from the model. Database work runs outside
 * sBgLock; in-memory updates run inside it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentResolver;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

final class RemoveItemTask implements Runnable {

    RemoveItemTask(ContentResolver contentresolver, FolderInfo folderinfo, Context context) {
        resolver = contentresolver;
        item = folderinfo;
        this.context = context;
    }

    @Override
    public final void run() {
        resolver.delete(Favorites.getContentUri(item.id), null, null);
        LauncherModel.clearFolderData(context, item.id);
        LauncherModel.onFolderDeleted(context, item);
        synchronized (LauncherModel.sBgLock) {
            LauncherModel.sBgItemsIdMap.remove(Long.valueOf(item.id));
            LauncherModel.sBgFolders.remove(Long.valueOf(item.id));
            LauncherModel.sBgWorkspaceItems.remove(item);
            LauncherModel.sBgFolderList.remove(item);
        }
        // Children are selected by their container column, so folder 42 gives the selection
        // container=42.
        resolver.delete(Favorites.CONTENT_URI, (new StringBuilder())
                .append("container=").append(item.id).toString(), null);
        synchronized (LauncherModel.sBgLock) {
            ArrayList arraylist = item.contents;
            ItemInfo iteminfo;
            // Each child is removed from sBgItemsIdMap in the body, and from sBgWorkspaceItems in
            // the loop's update clause.
            for (Iterator iterator = arraylist.iterator(); iterator.hasNext();
                 LauncherModel.sBgWorkspaceItems.remove(iteminfo)) {
                iteminfo = (ItemInfo) iterator.next();
                LauncherModel.sBgItemsIdMap.remove(Long.valueOf(iteminfo.id));
            }
        }
    }

    final FolderInfo item;
    private ContentResolver resolver;
    private Context context;
}
