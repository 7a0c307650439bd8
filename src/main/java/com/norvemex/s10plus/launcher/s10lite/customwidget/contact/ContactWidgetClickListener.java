/*
 * Handles a click on a ContactWidget. A pending widget opens the contact picker in update mode. A
 * bound widget reloads its saved data and starts a phone call to that number.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ContactWidgetClickListener implements View.OnClickListener {
    final ContactWidget widget;
    final Context context;

    ContactWidgetClickListener(ContactWidget cw, Context context) {
        this.widget = cw;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (this.widget.isPending) {
            // isUpdateWidget is true, so the picker sends the update broadcast that
            // ContactUpdateReceiver waits for. The context must be an Activity, or the cast
            // throws.
            ContactsSelectActivity.launch((Activity) this.context, this.widget.widgetId, false, true);
        } else {
            ContactWidgetData data = this.widget.prefs.load(this.widget.widgetId);
            if (data != null) {
                // Data is reloaded from preferences on each click, so the call uses the latest
                // saved number.
                this.context.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + data.getPhone())));
            }
        }
    }
}
