/*
 * Maps a view type to a FreeStyleView implementation: 0 gives a FreeStyleGridView, 1 an
 * AppCountWidgetStyle.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.content.Context;

public final class FreeStyleViewFactory {
    public static FreeStyleView create(Context context, int viewType) {
        switch (viewType) {
            case 0:
                return new FreeStyleGridView(context);
            case 1:
                return new AppCountWidgetStyle(context);
            // Any other type yields null, so callers must check the result.
            default:
                return null;
        }
    }
}
