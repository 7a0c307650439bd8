/*
 * Dialog button handler that opens the system notification listener settings screen, then closes
 * the dialog that offered it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;

final class NotificationListenerClickListener
    implements android.view.View.OnClickListener
{

   public final void onClick(View view)
    {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // The system notification access screen opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is started through the fragment, so the fragment must still be attached to
        // an activity when the button is clicked.
        fragment.startActivity(intent);
        callback.dismiss();
    }

    final DesktopPreFragment fragment;
    final DialogBuilder callback;
    /**
     * The dialog builder is kept only so the dialog can be dismissed after the launch.
     */
    NotificationListenerClickListener(DesktopPreFragment desktoppreferencefragment, DialogBuilder dialogbuilder)
    {
        super();
        fragment = desktoppreferencefragment;
        callback = dialogbuilder;
    }
}
