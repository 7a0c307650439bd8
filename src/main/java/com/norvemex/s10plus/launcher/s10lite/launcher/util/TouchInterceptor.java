/*
 * Callback that takes a MotionEvent and returns a boolean.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean dispatchTouch(MotionEvent event);
}
