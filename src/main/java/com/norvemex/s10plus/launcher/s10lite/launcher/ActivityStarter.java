/*
 * Starts an intent from a context and reports whether it started; a missing activity or a refused
 * permission shows a short toast and returns false instead of throwing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;

/**
 * Starts activities for the item menu and the edit panel; one that cannot start is told in a toast.
 */
final class ActivityStarter {
    private ActivityStarter() {
    }

    /**
     * Only those two exceptions are caught; any other runtime exception from startActivity still
     * reaches the caller.
     */
    static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
