/*
 * Wraps an ItemInfo2 as a drop item for the edit panel. Its item type and spans are copied from
 * the wrapped widget so the drag code can size the drop.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * An entry of the edit panel's widget list: one of the launcher's own widgets, with the span it
 * is added with.
 */
public class WidgetItemInfo extends ItemInfo3 {
    public final ItemInfo2 customWidget;

    public WidgetItemInfo(ItemInfo2 customWidget) {
        this.customWidget = customWidget;
        // Type and spans are copied once, here. Later changes to customWidget do not reach them.
        itemType = 5;
        spanX = customWidget.spanX;
        spanY = customWidget.spanY;
        minSpanX = customWidget.minSpanX;
        minSpanY = customWidget.minSpanY;
    }
}
