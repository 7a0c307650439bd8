/*
 * An Activity subclass with no members of its own, so it acts as a plain Activity.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.app.Activity;

public class HomeReset extends Activity {
}
