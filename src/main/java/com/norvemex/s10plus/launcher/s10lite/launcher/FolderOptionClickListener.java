/*
 * Forwards every click, whatever view was clicked, to toggleNameAndColorPicker on the folder it
 * was built for, which is fixed at construction.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

/**
 * The option button of a material folder switches between the name field and the colour picker.
 */
final class FolderOptionClickListener implements View.OnClickListener {
    final Folder folder;

    FolderOptionClickListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        folder.toggleNameAndColorPicker();
    }
}
