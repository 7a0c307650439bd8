package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

/**
 * The settings screens' host. Here only its usage-event helper, which other screens call too.
 */
public class SettingsActivity extends Activity {
    /** Records that the user used a feature (action) of a screen (category). */
    public static void trackEvent(String category, String action, Context context) {
        Analytics.logEvent(context, category, action);
    }
}
