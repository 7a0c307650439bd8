/*
 * A 2 by 2 grid whose filled rows are centred: with one or two items, a single row sits half a
 * cell down.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Preview style 3: up to 4 items, two by two, centred, on the plain ring.
 */
final class TopFourPreviewStyle extends PreviewLayoutRule {
    TopFourPreviewStyle(FolderIcon icon) {
        super(icon, 2, 2, false);
    }

    @Override
    int getStyleId() {
        return 3;
    }
}
