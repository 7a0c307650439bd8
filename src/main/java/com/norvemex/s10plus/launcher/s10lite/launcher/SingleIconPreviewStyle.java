/*
 * A preview style with a single item slot. The item is scaled to fit the smaller preview side and
 * sits at the origin, and the style draws nothing of its own.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Canvas;

/**
 * The cover of a folder whose preview is off: the first item's icon is the whole folder image
 * (set as the preview background), so nothing is drawn over it.
 */
final class SingleIconPreviewStyle extends FolderPreviewStyle {
    SingleIconPreviewStyle(FolderIcon icon) {
        super(icon);
    }

    @Override
    int getStyleId() {
        // -1 sets this style apart from the grid styles, whose ids are 0 and up.
        return -1;
    }

    @Override
    int getBackgroundResId() {
        // 0: the style supplies no background resource.
        return 0;
    }

    @Override
    int getMaxItems() {
        // Only the first item of the folder takes part.
        return 1;
    }

    @Override
    PreviewItemParams computeParams(int index, int count, PreviewItemParams params) {
        // Fitted to the smaller side, so on a non-square area the icon fills a square at the
        // top-left corner.
        params.scale = fit(Math.min(previewArea.width(), previewArea.height()));
        params.transX = 0;
        params.transY = 0;
        return params;
    }

    @Override
    void drawPreview(Canvas canvas) {
    }
}
