/*
 * Click handler for a SuperWidgetView that opens the view's target component through
 * Launcher.openCustomWidget. It passes the cell position, span and screen id read from the view's
 * ItemInfo2 tag.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.Context;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.ItemInfo2;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;

final class ItemClickListener implements View.OnClickListener {
    final Context context;
    final SuperWidgetView item;

    ItemClickListener(SuperWidgetView item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be an ItemInfo2 for this cast to succeed; when targetComponent is null, the
        // click does nothing further.
        ItemInfo2 itemInfo2 = (ItemInfo2) item.getTag();
        if (item.targetComponent != null) {
            Launcher.openCustomWidget(context, item.targetComponent, new int[]{itemInfo2.cellX, itemInfo2.cellY}, new int[]{itemInfo2.spanX, itemInfo2.spanY}, itemInfo2.screenId);
        }
    }
}
