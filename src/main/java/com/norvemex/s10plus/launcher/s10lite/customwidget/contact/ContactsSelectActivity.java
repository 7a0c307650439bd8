/*
 * A list screen for picking a phone contact for a ContactWidget. onCreate reads every phone row
 * from the contacts provider and skips rows with no number. It decodes each photo or uses a
 * default one, sorts the entries by name and binds them through ContactListAdapter. A tap goes to
 * ContactItemClickListener, which reads the extras set by launch.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.StreamUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsSelectActivity extends ListActivity {
	/**
	 * Assigned in onCreate and again by the ContactListAdapter constructor, which both pass this
	 * activity.
	 */
	Context context = null;

	/**
	 * The list index equals the on-screen position, so the order must be final before the adapter
	 * is set.
	 */
	List<ContactEntry> contacts = new ArrayList<ContactEntry>();

	ListView listView = null;

	ContactListAdapter adapter = null;
	
	/**
	 * The three extras are read back by ContactItemClickListener to choose the widget id and which
	 * broadcast to send.
	 */
	public static void launch(Activity activity, int widgetId, boolean isDropWidget, boolean isUpdateWidget) {
		Intent intent = new Intent(activity, ContactsSelectActivity.class);
		intent.putExtra(ContactWidget.extraWidgetId, widgetId);
		intent.putExtra(ContactWidget.extraIsDropWidget, isDropWidget);
		intent.putExtra(ContactWidget.extraIsUpdateWidget, isUpdateWidget);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this;
		listView = getListView();
		ContentResolver resolver = context.getContentResolver();

		// Each phone number is its own row, so a contact with two numbers appears twice. The
		// column indices used below follow the order of the projection array.
		Cursor phone = resolver.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
				null, null, null);

		if (phone != null) {

			while (phone.moveToNext()) {
				String phoneNumber = phone.getString(1);
				// Rows without a number are dropped because the widget's only action is calling.
				if (TextUtils.isEmpty(phoneNumber)) {
					continue;
				}
				String name = phone.getString(0);
				Long contactId = phone.getLong(3);
				Long photoId = phone.getLong(2);
				Bitmap photo = null;
				// A photo id above 0 means the contact has a stored photo. It is read through the
				// contact's own URI, and the decode gives null if no stream opens.
				if (photoId > 0) {
					Uri uri = ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI, contactId);
					InputStream input = ContactsContract.Contacts
							.openContactPhotoInputStream(resolver, uri);
					photo = BitmapFactory.decodeStream(input);
					if (input != null) {
						StreamUtils.closeQuietly(input);
					}
				} else {
					photo = BitmapFactory.decodeResource(getResources(),
							R.drawable.contact_photo_default);
				}
				ContactEntry contact = new ContactEntry();
				contact.setName(name);
				contact.setPhone(phoneNumber);
				contact.setPhoto(photo);
				contacts.add(contact);
			}

			phone.close();
		}

		if (contacts.size() > 0) {
			// Sorting happens before the adapter is created, so displayed positions and click
			// positions refer to the same entries.
			Collections.sort(contacts, new ContactNameComparator(this));
		}

		adapter = new ContactListAdapter(this, this);
		setListAdapter(adapter);
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The index order here (0 name, 1 number, 2 photo id, 3 contact id) is what the getString and
	 * getLong calls in onCreate rely on.
	 */
	private static final String[] projection = new String[] {
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
			ContactsContract.CommonDataKinds.Phone.CONTACT_ID };
}
