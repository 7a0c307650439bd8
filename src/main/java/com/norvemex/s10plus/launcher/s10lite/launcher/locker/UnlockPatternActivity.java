/*
 * Checks an entered pattern against the one stored in LauncherSettings. The package and class of
 * the app to open arrive as extras in the starting intent. On a match, the app is started through
 * PackageUtils when both extras are present, and the caller then gets RESULT_OK.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

/**
 * Asks for the unlock pattern. The right one returns RESULT_OK and, when an app was named, starts
 * it; a wrong one is refused and the pad clears.
 */
public class UnlockPatternActivity extends PatternActivity {
    public static void start(Activity activity, int requestCode, String packageName, String className) {
        // Same as startForResult; the caller still receives the result under requestCode.
        startForResult(activity, requestCode, packageName, className);
    }

    public static void startForResult(Activity activity, int requestCode, String packageName, String className) {
        activity.startActivityForResult(new Intent(activity, UnlockPatternActivity.class)
                .putExtra("extra_package_name", packageName).putExtra("extra_class_name", className), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompt.setText(R.string.lock_pattern_unlock);
    }

    @Override
    void onPatternEntered(String entered) {
        // A mismatch keeps the screen open for another try and sets no result.
        if (!entered.equals(LauncherSettings.getUnlockPattern(this))) {
            prompt.setText(R.string.lock_pattern_wrong);
            return;
        }
        String packageName = getIntent().getStringExtra("extra_package_name");
        String className = getIntent().getStringExtra("extra_class_name");
        // If either extra is missing, no app is started, but the caller is still told the pattern
        // was right.
        if (packageName != null && className != null) {
            PackageUtils.startApp(this, packageName, className);
        }
        setResult(RESULT_OK);
        finish();
    }
}
