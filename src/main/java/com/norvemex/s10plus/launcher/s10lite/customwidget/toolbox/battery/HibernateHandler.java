/*
 * Handler that reacts to message code 1 by hiding the activity's loading view and attaching its
 * list adapter. It does nothing once the activity is finishing.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HibernateHandler extends Handler {

    final HibernateActivity activity;

     HibernateHandler(HibernateActivity a) {
        activity = a;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Checking isFinishing keeps the handler from touching views of an activity that is being
        // torn down. Messages that arrive then are dropped and not passed on to super.
        if (!activity.isFinishing()) {
            if (msg.what == 1) {
                activity.loadingView.setVisibility(View.INVISIBLE);
                activity.listView.setAdapter(activity.listAdapter);
            }
            super.handleMessage(msg);
        }
    }
}
