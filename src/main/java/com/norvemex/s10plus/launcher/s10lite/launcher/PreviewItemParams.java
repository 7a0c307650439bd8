/*
 * A mutable holder for one preview item's placement. Each computeParams call rewrites its
 * translation and scale, and content carries a drawable alongside them.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.drawable.Drawable;

/**
 * Where one item's icon is drawn in a folder icon's preview: offset and scale within the preview.
 */
class PreviewItemParams {
    float transX;
    float transY;
    float scale;
    Drawable content;

    PreviewItemParams(float transX, float transY, float scale) {
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
    }
}
