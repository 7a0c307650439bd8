/*
 * Draws up to four folder items as a two-by-two collage. computeParams places item i in quarter (i
 * % 2, i / 2) of the preview area. drawPreview draws the icons into a cached bitmap and then blits
 * that bitmap; the cache is rebuilt when flagged through setNeedsUpdate or when the area's size
 * changes.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Preview style 6: the first four items' icons as one two-by-two collage filling the preview.
 * The collage is drawn once into a bitmap and kept until the contents change.
 */
final class CollagePreviewStyle extends FolderPreviewStyle {
    private Bitmap collage;
    /**
     * Starts true so the first draw builds the bitmap.
     */
    private boolean needsUpdate = true;

    CollagePreviewStyle(FolderIcon icon) {
        super(icon);
    }

    @Override
    int getStyleId() {
        return 6;
    }

    @Override
    int getMaxItems() {
        return 4;
    }

    void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    @Override
    PreviewItemParams computeParams(int index, int count, PreviewItemParams params) {
        // Each tile is half the shorter side: a 100×80 area gives 40, so item 3 sits at (40, 40)
        // and item 1 at (40, 0).
        float half = Math.min(previewArea.width(), previewArea.height()) / 2f;
        params.scale = fit(half);
        params.transX = (index % 2) * half;
        params.transY = (index / 2) * half;
        return params;
    }

    @Override
    void drawPreview(Canvas canvas) {
        ArrayList<Drawable> icons = getPreviewIcons();
        if (icons.isEmpty()) {
            return;
        }
        // Must run before previewArea is read, since it sets the area for this icon's current
        // width.
        computeLayout(icons.get(0).getIntrinsicWidth(), icon.getWidth());
        // A zero-size area is skipped because Bitmap.createBitmap rejects a width or height of 0.
        if (previewArea.width() <= 0 || previewArea.height() <= 0) {
            return;
        }
        // Rebuilds when flagged, on first use, or when the area changed size; otherwise the old
        // collage is reused even if the icons changed.
        if (needsUpdate || collage == null || collage.getWidth() != previewArea.width()
                || collage.getHeight() != previewArea.height()) {
            collage = Bitmap.createBitmap(previewArea.width(), previewArea.height(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(collage);
            // The shift makes the area's top-left corner the bitmap's origin, so the same params
            // serve both the bitmap and the canvas.
            c.translate(-previewArea.left, -previewArea.top);
            PreviewItemParams params = new PreviewItemParams(0, 0, 1);
            for (int i = 0; i < icons.size(); i++) {
                params = computeParams(i, icons.size(), params);
                params.content = icons.get(i);
                drawItem(c, params);
            }
            needsUpdate = false;
        }
        // The bitmap is drawn back at the area's corner, undoing the shift above.
        canvas.drawBitmap(collage, previewArea.left, previewArea.top, null);
    }
}
