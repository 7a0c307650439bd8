/*
 * Click handler on a ClockDigitView that starts the view's launchIntent through its context; when
 * no intent is set, the click does nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.View;

final class LaunchIntentClickListener implements View.OnClickListener {
    final ClockDigitView widget;

    LaunchIntentClickListener(ClockDigitView widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        if (this.widget.launchIntent != null) {
            // Any exception from startActivity is swallowed, so a failed launch gives the user no
            // feedback.
            try {
                this.widget.getContext().startActivity(this.widget.launchIntent);
            } catch (Exception e) {
                // Ignored when no activity can handle the intent
            }
        }
    }
}
