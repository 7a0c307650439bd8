package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The battery saver screen; the side menu's battery row opens it. */
public class BatterySaverActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, BatterySaverActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
