/*
 * Two-step pattern setup built on PatternActivity. The first accepted entry is held in first, and
 * the next entry has to match it. A match is saved through LauncherSettings, and the screen then
 * finishes with RESULT_OK.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * The screen that sets the unlock pattern: drawn once, then again to confirm; a pattern of fewer
 * than four dots, or a confirmation that differs, starts over.
 */
public class ChooseLockPattern extends PatternActivity {
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    /**
     * Null until a first pattern of at least four dots is accepted, and set back to null after a
     * mismatch.
     */
    private String first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompt.setText(R.string.lock_pattern_draw);
    }

    @Override
    void onPatternEntered(String entered) {
        if (first == null) {
            // Each dot adds one digit, so the length is the dot count: touching 1, 2, 3 gives
            // "123", which is refused as too short.
            if (entered.length() >= 4) {
                first = entered;
                prompt.setText(R.string.lock_pattern_confirm);
            } else {
                prompt.setText(R.string.lock_pattern_too_short);
            }
        } else if (first.equals(entered)) {
            LauncherSettings.setUnlockPattern(this, entered);
            setResult(RESULT_OK);
            finish();
        } else {
            // Clearing first makes the next entry count as a fresh first drawing, not another
            // confirmation attempt.
            first = null;
            prompt.setText(R.string.lock_pattern_wrong);
        }
    }
}
