package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;

/**
 * Grid cell and span of a child. The pixel x, y, width and height are derived from them by
 * computeLayout.
 */
public class CellLayout$LayoutParams
        extends ViewGroup.MarginLayoutParams
{
    @ViewDebug.ExportedProperty
    public int cellHSpan;
    @ViewDebug.ExportedProperty
    public int cellVSpan;
    public boolean canReorder;
    @ViewDebug.ExportedProperty
    public int cellX;
    @ViewDebug.ExportedProperty
    public int cellY;
    boolean dropped;
    public boolean lockedToCell;
    public boolean tmpCell;
    public int tmpCellX;
    public int tmpCellY;
    public boolean visibleOnGrid;
    @ViewDebug.ExportedProperty
    int x;
    @ViewDebug.ExportedProperty
    int y;

    public CellLayout$LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan)
    {
        // -1 is MATCH_PARENT for both axes. computeLayout overwrites these.
        super(-1, -1);
        canReorder = true;
        lockedToCell = false;
        visibleOnGrid = true;
        this.cellX = cellX;
        this.cellY = cellY;
        this.cellHSpan = cellHSpan;
        this.cellVSpan = cellVSpan;
    }

    public CellLayout$LayoutParams(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        canReorder = true;
        lockedToCell = false;
        visibleOnGrid = true;
        cellHSpan = 1;
        cellVSpan = 1;
    }

    public CellLayout$LayoutParams(ViewGroup.LayoutParams layoutParams)
    {
        super(layoutParams);
        canReorder = true;
        lockedToCell = false;
        visibleOnGrid = true;
        cellHSpan = 1;
        cellVSpan = 1;
    }

    /**
     * Does nothing when canReorder is false, leaving the previous pixel values. For example, span
     * 2, cellWidth 80, gap 10 and no margins give width 170, and cell 1 gives x 90.
     */
    public final void computeLayout(int cellWidth, int cellHeight, int widthGap, int heightGap, boolean isRtl, int countX)
    {
        if (canReorder)
        {
            int hSpan = cellHSpan;
            int vSpan = cellVSpan;
            int localTmpCellX;
            int localTmpCellY;

            // A temporary cell, used while items are rearranged, takes precedence over the stored
            // one.
            if (tmpCell)
            {
                localTmpCellX = tmpCellX;
            }
            else
            {
                localTmpCellX = cellX;
            }
            if (tmpCell)
            {
                localTmpCellY = tmpCellY;
            }
            else
            {
                localTmpCellY = cellY;
            }
            if (isRtl)
            {
                // Mirrors the column. For example, countX 4, cell 0 and span 2 give 2.
                localTmpCellX = countX - localTmpCellX - cellHSpan;
            }
            width = hSpan * cellWidth + ((hSpan - 1) * widthGap) - leftMargin - rightMargin;
            this.height = vSpan * cellHeight + ((vSpan - 1) * heightGap) - topMargin - bottomMargin;

            x = leftMargin + ((cellWidth + widthGap) * localTmpCellX);
            y = topMargin + ((cellHeight + heightGap) * localTmpCellY);
        }
    }

    public int getHeight()
    {
        return this.height;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }

    public void setHeight(int i)
    {
        this.height = i;
    }

    public void setWidth(int i)
    {
        this.width = i;
    }

    public void setX(int i)
    {
        this.x = i;
    }

    public void setY(int i)
    {
        this.y = i;
    }

    @Override
    public String toString()
    {
        return "(" + cellX + ", " + cellY + ")";
    }
}
