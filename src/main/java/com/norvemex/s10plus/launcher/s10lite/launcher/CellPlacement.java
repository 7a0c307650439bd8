/*
 * Holds a view's cell and span on one CellLayout, so a reorder can keep several placements for the
 * same view and copy one into another.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Where a view sits on a CellLayout during a reorder: its cell and span.
 */
final class CellPlacement {
    /**
     * Fixed at construction; copy never touches it, so the destination keeps its own layout.
     */
    final CellLayout layout;
    int cellX;
    int cellY;
    int spanX;
    int spanY;

    CellPlacement(CellLayout layout) {
        this.layout = layout;
    }

    /** Copies this cell and span into dst. */
    void copy(CellPlacement dst) {
        dst.cellX = cellX;
        dst.cellY = cellY;
        dst.spanX = spanX;
        dst.spanY = spanY;
    }
}
