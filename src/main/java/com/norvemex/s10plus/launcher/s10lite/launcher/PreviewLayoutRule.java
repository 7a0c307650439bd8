/*
 * Places folder preview items on a columns-by-rows grid inside previewArea. Each icon is scaled to
 * 80% of the smaller cell side and centred in its cell. Subclasses choose the grid size and
 * whether the block sits at the top or is centred on the rows that are actually filled.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * A preview that lays its items on a grid of columns by rows within the preview area.
 */
abstract class PreviewLayoutRule extends FolderPreviewStyle {
    /**
     * A params object kept for reuse. Its values last only until the next computeParams call
     * writes into it.
     */
    final PreviewItemParams reusableParams = new PreviewItemParams(0, 0, 1);
    boolean isAnimating;
    private final int columns;
    private final int rows;
    /** The grid starts at the top-left corner; otherwise the used rows are centred. */
    private final boolean topLeft;

    PreviewLayoutRule(FolderIcon icon, int columns, int rows, boolean topLeft) {
        super(icon);
        this.columns = columns;
        this.rows = rows;
        this.topLeft = topLeft;
    }

    @Override
    int getMaxItems() {
        // For example, a 3 by 3 grid shows at most 9 items.
        return columns * rows;
    }

    @Override
    PreviewItemParams computeParams(int index, int count, PreviewItemParams params) {
        float cellW = previewArea.width() / (float) columns;
        float cellH = previewArea.height() / (float) rows;
        // Cells can be non-square, so the icon size follows the shorter side; that keeps a square
        // icon inside every cell.
        float cell = Math.min(cellW, cellH);
        // Counts the rows actually filled, treating an empty folder as one item. With 3 columns
        // and 4 items, (4 + 2) / 3 = 2 rows, capped at rows.
        int usedRows = Math.min(rows, (Math.max(count, 1) + columns - 1) / columns);
        // Centres the used rows vertically. A 90px area with 3 rows of 30px and 2 used rows gives
        // an offset of (90 - 60) / 2 = 15px.
        float offsetY = topLeft ? 0 : (previewArea.height() - usedRows * cellH) / 2f;
        // Row-major order: with 3 columns, index 4 is column 1, row 1. An index of columns * rows
        // or more lands below the grid.
        int x = index % columns;
        int y = index / columns;
        float scale = fit(cell * 0.8f);
        params.scale = scale;
        // Centres the 0.8-cell icon horizontally in its cell. With cellW 40 and cell 30, the icon
        // is 24 wide and starts 8px into the cell.
        params.transX = x * cellW + (cellW - cell * 0.8f) / 2f;
        params.transY = offsetY + y * cellH + (cellH - cell * 0.8f) / 2f;
        return params;
    }
}
