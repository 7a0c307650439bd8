/*
 * A home-screen view that shows one saved contact as an icon with text. With no saved contact it
 * shows an "add" placeholder and is pending. In that state a click opens the contact picker, and
 * an update broadcast carrying this widget's id fills the view in. Once bound, a click calls the
 * saved number. The receiver is registered only while the widget is pending and attached.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameImageIo;
import com.norvemex.s10plus.launcher.s10lite.launcher.BubbleTextView;
import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;

public final class ContactWidget extends PendingPressFrameLayout {

  /**
   * The action strings and extra keys form the shared protocol between this widget,
   * ContactsSelectActivity and ContactItemClickListener.
   */
  public static String actionSelectContact = "com.norvemex.s10plus.launcher.s10lite.widget.ACTION_SELECT_CREATE_CONTACT";
  public static String actionContactUpdate = "com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ACTION_CONTACT_UPDATE_EVENT";
  public static String extraWidgetId = "widget_id";
  public static String extraIsDropWidget = "is_drop_widget";
  public static String extraIsUpdateWidget = "is_update_widget";
  public static int invalidWidgetId = -1;
  int widgetId = invalidWidgetId;
  BroadcastReceiver updateReceiver = new ContactUpdateReceiver(this);
  ContactPrefs prefs;
  /**
   * True while no contact is saved for widgetId. It decides both the click behaviour and whether
   * the update receiver is registered.
   */
  boolean isPending;
  private BubbleTextView bubbleView;

  public ContactWidget(Context context, int widgetId) {
    super(context);
    this.widgetId = widgetId;
    LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
    View v = layoutInflater.inflate(R.layout.contact_widget_application, this);
    bubbleView =(BubbleTextView) v.findViewById(R.id.contact_bubble_id);
    prefs = new ContactPrefs(context);
    // Returns null when nothing was saved under this id, which happens with a new widget.
    ContactWidgetData contact = prefs.load(this.widgetId);
    if (contact != null) {
      bindContact(contact);
      isPending = false;
    } else {
      // The placeholder icon and title show until a contact is picked.
      bubbleView.applyIconWithText(BitmapFactory.decodeResource(getResources(), R.drawable.contact_photo_add), getResources().getString(R.string.contact_widget_title));
      isPending = true;
    }
    bubbleView.setOnClickListener(new ContactWidgetClickListener(this,
            context));
  }

  protected final void bindContact(ContactWidgetData contact) {
    String photoPath = contact.getPhotoPath();
    // With no saved photo file, the bundled default photo is shown with the contact's name.
    if (photoPath != null && !photoPath.equals("")) {
      Bitmap photoBitmap = FrameImageIo.loadBitmap(getContext(), photoPath);
      bubbleView.applyIconWithText(photoBitmap, contact.getName());
    } else {
      bubbleView.applyIconWithText(
              BitmapFactory.decodeResource(getResources(), R.drawable.contact_photo_default), contact.getName());
    }
  }

  @Override
  protected final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Only a pending widget waits for the update broadcast. A bound widget registers nothing.
    if (isPending) {
      getContext().registerReceiver(updateReceiver, new IntentFilter(actionContactUpdate));
    }
  }

  @Override
  protected final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    try {
      // Unregistering a receiver that was never registered throws, which happens when the widget
      // was not pending, so the exception is swallowed.
      getContext().unregisterReceiver(updateReceiver);
    } catch (Exception e) {
    }
  }
}
