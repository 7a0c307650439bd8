/*
 * A plain TextView with white text on a mostly opaque black background. Its padding is 12 dp on
 * every side, turned into pixels with the screen density.
 */
package com.norvemex.s10plus.launcher.s10lite.notificationtoolbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The toast that tells what the toolbar's boost released.
 */
public class CleanToastView extends TextView {
    public CleanToastView(Context context) {
        super(context);
        setBackgroundColor(0xCC000000);
        setTextColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
