/*
 * Grows a folder icon's preview background to 115% over 100 ms while an item hovers and shrinks it
 * back on cancel. The showing flag makes cancel do nothing unless showAt last grew the preview,
 * and attach points the helper at another icon.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

/**
 * The drop highlight of a collage folder icon: its preview grows while an item hovers over it.
 */
final class FolderDropHelper {
    private FolderIcon icon;
    private boolean showing;

    FolderDropHelper(FolderIcon icon) {
        this.icon = icon;
    }

    void attach(FolderIcon icon) {
        this.icon = icon;
    }

    void showAt(CellLayout layout, int cellX, int cellY) {
        View preview = icon.previewBackground;
        if (preview != null) {
            showing = true;
            preview.animate().scaleX(1.15f).scaleY(1.15f).setDuration(100).start();
        }
    }

    void cancel() {
        View preview = icon.previewBackground;
        if (showing && preview != null) {
            showing = false;
            preview.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
        }
    }
}
