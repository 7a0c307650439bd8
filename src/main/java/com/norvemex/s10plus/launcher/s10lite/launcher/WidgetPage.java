/*
 * A GridLayout page that aligns children by their bounds, uses no default margins, and runs a
 * stored callback after each of its layout passes.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.widget.GridLayout;

/**
 * A page of the edit panel's widget or wallpaper grid. The runnable set by setOnLayoutListener
 * runs after the next layout.
 */
public class WidgetPage extends GridLayout {
    private final int cellCountX;
    /**
     * Stays set and runs after every layout until it is replaced or set to null.
     */
    private Runnable onLayoutListener;

    public WidgetPage(Context context, int cellCountX, int cellCountY) {
        super(context, null, 0);
        this.cellCountX = cellCountX;
        // ALIGN_BOUNDS and the disabled default margins place cells edge to edge, with no spacing
        // added by GridLayout.
        setAlignmentMode(ALIGN_BOUNDS);
        setUseDefaultMargins(false);
    }

    public int getCellCountX() {
        return cellCountX;
    }

    public void setOnLayoutListener(Runnable listener) {
        onLayoutListener = listener;
    }

    public void removeAllViewsOnPage() {
        removeAllViews();
        // Also drops any layer type set on the page, along with its children.
        setLayerType(LAYER_TYPE_NONE, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the superclass has placed the children, so the callback sees their final
        // positions.
        if (onLayoutListener != null) {
            onLayoutListener.run();
        }
    }

    @Override
    public void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    @Override
    public void setChildrenDrawingCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(enabled);
    }
}
