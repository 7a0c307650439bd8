/*
 * Declares an Activity subclass with no members, so Activity's behavior applies unchanged.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;

public class ToggleWeightWatcher extends Activity {
}
