/*
 * Writes a batch of row updates for launcher items in one ContentResolver.applyBatch call, after
 * updating the in-memory model arrays for each item. items and valueList are parallel lists: the
 * ContentValues at index i go to the row of the item at index i.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.ArrayList;

final class BatchUpdateTask implements Runnable {

    final ArrayList items;
    final ArrayList valueList;
    final StackTraceElement[] stackTrace;
    final ContentResolver resolver;

    BatchUpdateTask(ArrayList items, ArrayList valueList, StackTraceElement[] stackTrace, ContentResolver resolver) {
        this.items = items;
        this.valueList = valueList;
        this.stackTrace = stackTrace;
        this.resolver = resolver;
    }

    public void run() {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // The loop bound comes from items, so valueList needs at least as many entries or get(i)
        // throws.
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            ItemInfo item = (ItemInfo) items.get(i);
            final long itemId = item.id;
            final Uri uri = Favorites.getContentUri(itemId);
            final ContentValues values = (ContentValues) valueList.get(i);

            operations.add(ContentProviderOperation.newUpdate(uri).withValues(values).build());

            // Model arrays are updated inside the loop, before the batch runs, so they hold the
            // new values even if applyBatch then fails.
            LauncherModel.updateItemArrays(item, itemId, stackTrace);
        }
        // Any exception from the batch is only printed; the model updates already made are not
        // undone.
        try {
            resolver.applyBatch("com.norvemex.s10plus.launcher.s10lite.launcher.settings", operations);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
