package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;

/**
 * The home screen activity.
 */
public class Launcher extends Activity {
    /** True when the screen's diagonal is at most 4 inches; the application sets it at start. */
    public static boolean isSmallScreen;
}
