/*
 * A folder preview style that fills the PreviewLayoutRule grid three by two and reports style id
 * 5.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Preview style 5: up to 6 items, three by two, centred, on the plain ring.
 */
final class CenterSixPreviewStyle extends PreviewLayoutRule {
    CenterSixPreviewStyle(FolderIcon icon) {
        super(icon, 3, 2, false);
    }

    @Override
    int getStyleId() {
        return 5;
    }
}
