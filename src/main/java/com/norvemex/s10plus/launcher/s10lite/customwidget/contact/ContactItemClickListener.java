/*
 * Handles a tap on a row of the contact picker. It saves the chosen contact under the widget id
 * passed in the launching Intent, then broadcasts either a create event or an update event. The
 * activity finishes in every case, and nothing is saved when the Intent carries no valid widget
 * id.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameImageIo;

final class ContactItemClickListener
        implements AdapterView.OnItemClickListener {
    final ContactsSelectActivity activity;

    ContactItemClickListener(ContactsSelectActivity csa) {
        this.activity = csa;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        int widgetId = this.activity.getIntent().getIntExtra(ContactWidget.extraWidgetId, ContactWidget.invalidWidgetId);
        if (widgetId != ContactWidget.invalidWidgetId) {
            boolean isDropWidget = this.activity.getIntent().getBooleanExtra(ContactWidget.extraIsDropWidget, false);
            boolean isUpdate = this.activity.getIntent().getBooleanExtra(ContactWidget.extraIsUpdateWidget, false);
            // pos indexes the activity's sorted contacts list directly, because the adapter maps
            // each position to the same index. The photo is written to a file, and only its path
            // is stored.
            String photoPath = FrameImageIo.saveBitmap(this.activity, ((ContactEntry) this.activity.contacts.get(pos)).getPhoto());
            String name = ((ContactEntry) this.activity.contacts.get(pos)).getName();
            String phone = ((ContactEntry) this.activity.contacts.get(pos)).getPhone();
            new ContactPrefs(this.activity);
            ContactWidgetData data = new ContactWidgetData();
            data.setId(widgetId);
            data.setName(name);
            data.setPhone(phone);
            data.setPhotoPath(photoPath);
            // Stored under the widget id, so ContactWidget and ContactUpdateReceiver can load it
            // back with the same id.
            ContactPrefs.save(data);
            // An update broadcast is matched by ContactUpdateReceiver against its widget id. A
            // create broadcast also carries the drop flag from the launching Intent.
            if (!isUpdate) {
                Intent intent = new Intent(ContactWidget.actionSelectContact);
                intent.putExtra(ContactWidget.extraWidgetId, widgetId);
                intent.putExtra(ContactWidget.extraIsDropWidget, isDropWidget);
                this.activity.sendBroadcast(intent);
            } else {
                Intent intent = new Intent(ContactWidget.actionContactUpdate);
                intent.putExtra(ContactWidget.extraWidgetId, widgetId);
                this.activity.sendBroadcast(intent);
            }
        }
        // Runs whether or not a contact was saved, so the picker never stays open after a tap.
        this.activity.finish();
    }
}
