/*
 * Broadcast receiver tied to one DrawerSortPreference. On a screen-off broadcast it finishes that
 * fragment's activity, but only while the fragment's active flag is set and the fragment is still
 * attached.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the sorting screen when the screen turns off while it is shown.
 */
final class ScreenOffReceiver extends BroadcastReceiver {
    final DrawerSortPreference fragment;

    ScreenOffReceiver(DrawerSortPreference fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, so a broadcast that arrives late
        // does nothing.
        if (fragment.active && activity != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            activity.finish();
        }
    }
}
