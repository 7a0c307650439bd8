/*
 * A 3 by 3 grid anchored at the top, so a short folder leaves its empty rows at the bottom.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Preview style 0: up to 9 items, three by three from the top-left corner, on the plain ring.
 */
final class TopLeftPreviewStyle extends PreviewLayoutRule {
    TopLeftPreviewStyle(FolderIcon icon) {
        super(icon, 3, 3, true);
    }

    @Override
    int getStyleId() {
        return 0;
    }
}
