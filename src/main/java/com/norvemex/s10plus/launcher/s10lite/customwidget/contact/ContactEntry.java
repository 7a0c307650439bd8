/*
 * Holds one phone row read from the contacts provider, with its display name, number and decoded
 * photo. The selection activity fills it, and the list adapter and click listener read it.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

import android.graphics.Bitmap;

public final class ContactEntry {
	private String name;
	private String phone;
	private Bitmap photo;

	public final String getName() {
		return name;
	}
	
	public final void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final Bitmap getPhoto() {
		return photo;
	}
}
