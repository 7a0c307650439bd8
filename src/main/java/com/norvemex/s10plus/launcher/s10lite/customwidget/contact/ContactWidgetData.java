/*
 * Holds one contact widget's saved state: widget id, name, phone number and photo file path.
 * ContactItemClickListener builds it before ContactPrefs.save. ContactPrefs.load rebuilds it,
 * ContactWidget displays it, and ContactWidgetClickListener uses it to place the call.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

public final class ContactWidgetData {

    private int id;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    private String name;

    public final void setName(String frameName) {
        this.name = frameName;
    }

    public final String getName() {
        return this.name;
    }

    private String phone;

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getPhone() {
        return this.phone;
    }

    private String photoPath;

    public final void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public final String getPhotoPath() {
        return this.photoPath;
    }
}
