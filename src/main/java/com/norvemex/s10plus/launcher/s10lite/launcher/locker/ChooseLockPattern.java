package com.norvemex.s10plus.launcher.s10lite.launcher.locker;

import android.app.Activity;
import android.content.Intent;

/**
 * The screen that sets the unlock pattern. Only the entry point the settings screens call is here.
 */
public class ChooseLockPattern extends Activity {
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }
}
