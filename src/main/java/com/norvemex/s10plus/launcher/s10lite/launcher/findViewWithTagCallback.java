/*
 * Item operator that appends each visited view to mFolderItems and never accepts one, so
 * iterateOverItems visits every item in page, row, column order and returns null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.folder.FolderPagedView;

/**
 * Collects every item view of a paged folder, in order, into the folder's item list.
 */
final class findViewWithTagCallback implements FolderPagedView.ItemOperator {
    final Folder folder;

    findViewWithTagCallback(Folder folder) {
        this.folder = folder;
    }

    @Override
    public boolean evaluate(AppInfo2 info, View view) {
        folder.mFolderItems.add(view);
        return false;
    }
}
