/*
 * Writes new ContentValues to one item's row through ContentResolver.update, then calls
 * LauncherModel.updateItemArrays with the item, its id and the captured stack trace. The id is
 * supplied separately rather than read from item.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

final class UpdateItemTask implements Runnable {

    final long id;
    final ItemInfo item;
    final ContentValues values;
    final ContentResolver resolver;
    final Uri uri;
    final StackTraceElement[] stackTrace;

    UpdateItemTask(long id, ContentValues values, ContentResolver resolver, Uri uri, ItemInfo item, StackTraceElement[] stackTrace) {
        this.id = id;
        this.values = values;
        this.resolver = resolver;
        this.uri = uri;

        this.item = item;
        this.stackTrace = stackTrace;
    }

    public void run() {
        // Debug message is built but never logged
        new StringBuilder("update id=").append(id).append(" and ").append(values.toString());
        // The row count returned by update is ignored, so the model arrays are updated even when
        // no row matched the uri.
        resolver.update(uri, values, null, null);
        LauncherModel.updateItemArrays(item, id, stackTrace);
    }
}
