/*
 * Soft-reference cache whose create hook builds a new, unbound Canvas.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Canvas;

final class CanvasPool extends SoftReferenceCache {
    @Override
    protected final Object create() {
        return new Canvas();
    }
}
