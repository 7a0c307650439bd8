/*
 * A PendingPressFrameLayout base type for the launcher's own widget views, adding nothing itself.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;

/**
 * Base of the launcher's own widget views that open another component in their cell.
 */
public class CustomWidgetView extends PendingPressFrameLayout {
    public CustomWidgetView(Context context) {
        super(context);
    }
}
