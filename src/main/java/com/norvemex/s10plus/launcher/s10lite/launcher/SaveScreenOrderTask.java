/*
 * Replaces the stored screen order. It deletes every row at the given URI, bulk-inserts one row
 * per screen id with its list position as the rank, then copies the list into
 * LauncherModel.sBgWorkspaceScreens while holding sBgLock.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.ArrayList;

final class SaveScreenOrderTask implements Runnable {

    SaveScreenOrderTask(LauncherModel launchermodel, ContentResolver contentresolver,
                        Uri uri,
                        ArrayList<Long> alList) {
        super();
        model = launchermodel;
        resolver = contentresolver;
        this.uri = uri;
        screenIds = alList;
    }

    @Override
    public final void run() {
        // Deleting first means the table ends up holding exactly the ids passed in.
        resolver.delete(uri, null, null);
        int i = screenIds.size();
        ContentValues acontentvalues[] = new ContentValues[i];
        for (int j = 0; j < i; j++) {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_id", Long.valueOf(((Long) screenIds.get(j)).longValue()));
            // The rank is the list index, so ids [12, 7, 30] are stored as 12 with rank 0, 7 with
            // rank 1 and 30 with rank 2.
            contentvalues.put("screenRank", Integer.valueOf(j));
            acontentvalues[j] = contentvalues;

        }

        resolver.bulkInsert(uri, acontentvalues);
        // The in-memory list is refreshed after the database write and is cleared first, so no old
        // ids remain.
        synchronized (LauncherModel.sBgLock) {
            LauncherModel.sBgWorkspaceScreens.clear();
            LauncherModel.sBgWorkspaceScreens.addAll(screenIds);
        }
    }

    final private ContentResolver resolver;
    final private Uri uri;
    final private ArrayList screenIds;
    final private LauncherModel model;
}
