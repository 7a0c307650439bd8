/*
 * Dialog button handler that turns the swipe-down gesture on. It sets the static workspace flag,
 * stores "1" under the gesture preference key, ticks the checkbox and closes the dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.content.Context;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.Workspace;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.CheckBoxPreference;

final class SwipeGestureClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        // This changes the in-process static flag directly, apart from the value written through
        // LauncherSettings on the next line.
        Workspace.mSwipeGestureOn = true;
        LauncherSettings.putString(context, "pref_guesture_swipe_down", "1");
        checkBoxPrefs.setChecked(true);
        callback.dismiss();
    }

    final Context context;
    final CheckBoxPreference checkBoxPrefs;
    final DialogBuilder callback;
    SwipeGestureClickListener(Context context, CheckBoxPreference checkboxpreference, DialogBuilder dialogbuilder)
    {
        super();
        this.context = context;
        checkBoxPrefs = checkboxpreference;
        callback = dialogbuilder;
    }
}
