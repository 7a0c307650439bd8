/*
 * Answers screen questions from the context's current configuration; getInstance makes a new
 * object on each call, so nothing is cached.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.display;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Facts about this device's screen.
 */
public final class ScreenInfo {
    private final Context context;

    private ScreenInfo(Context context) {
        this.context = context;
    }

    public static ScreenInfo getInstance(Context context) {
        return new ScreenInfo(context);
    }

    /** A large or extra-large screen (a tablet). */
    public boolean isLargeScreen() {
        // The mask keeps only the size class: LARGE and XLARGE pass, while SMALL, NORMAL and
        // UNDEFINED do not.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
