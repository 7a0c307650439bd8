/*
 * Item operator that accepts only the view whose tag is this very AppInfo2 object, compared by
 * reference, so iterateOverItems stops there and returns that view.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.folder.FolderPagedView;

/**
 * Finds the view of one item in a paged folder.
 */
final class findViewWithTag2Callback implements FolderPagedView.ItemOperator {
    final Folder folder;
    final AppInfo2 item;

    findViewWithTag2Callback(Folder folder, AppInfo2 item) {
        this.folder = folder;
        this.item = item;
    }

    @Override
    public boolean evaluate(AppInfo2 info, View view) {
        return info == item;
    }
}
