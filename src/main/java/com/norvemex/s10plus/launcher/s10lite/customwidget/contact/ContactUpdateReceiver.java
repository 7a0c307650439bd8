/*
 * Listens for the contact-update broadcast on behalf of one ContactWidget. When the id matches and
 * saved data exists, it binds the contact, clears the pending state and unregisters itself.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class ContactUpdateReceiver extends BroadcastReceiver {
    final ContactWidget widget;

    ContactUpdateReceiver(ContactWidget cw) {
        this.widget = cw;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The id check matters because every pending widget registers its own receiver for the
        // same action.
        if (intent != null && TextUtils.equals(intent.getAction(), ContactWidget.actionContactUpdate) && intent.getIntExtra(ContactWidget.extraWidgetId, ContactWidget.invalidWidgetId) == this.widget.widgetId) {
            // If nothing was saved yet, the widget stays pending and the receiver stays
            // registered.
            ContactWidgetData data = this.widget.prefs.load(this.widget.widgetId);
            if (data != null) {
                this.widget.bindContact(data);
                this.widget.isPending = false;
                try {
                    // Failures are ignored because onDetachedFromWindow may also unregister the
                    // same receiver.
                    this.widget.getContext().unregisterReceiver(this.widget.updateReceiver);
                } catch (Exception e) {
                }
            }
        }
    }
}
