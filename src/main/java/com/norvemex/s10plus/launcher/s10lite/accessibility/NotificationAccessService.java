/*
 * Listens for posted and removed status-bar notifications and turns each into in-app broadcasts: a
 * notification-icon change, sent only when the icon setting read in onCreate is on, and an
 * app-badge add or remove. On post, the add-badge broadcast goes out only when the package appears
 * in the saved badge-package string or in one of the Launcher's static package collections. On
 * removal, a remove-badge broadcast goes out for any package. The phoneNotificationPending flag
 * links the two callbacks, so the removal that follows an accepted phone-package post is
 * swallowed.
 */
package com.norvemex.s10plus.launcher.s10lite.accessibility;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;

public class NotificationAccessService extends NotificationListenerService {
    public static final String TAG = NotificationAccessService.class.getName();

    /**
     * Read once in onCreate, so a change to the setting while the service runs is not seen until
     * the service is created again.
     */
    private boolean notificationIconEnabled;

    /**
     * Set when a phone-package notification with the one accepted icon is posted; the next
     * phone-package removal clears it and returns early, sending neither the icon-clean nor the
     * badge-remove broadcast.
     */
    private boolean phoneNotificationPending = false;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationIconEnabled = LauncherSettings.isNotificationIconEnabled(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        if (statusBarNotification != null && statusBarNotification.getNotification() != null) {
            Notification notification = statusBarNotification.getNotification();
            String packageName = statusBarNotification.getPackageName();
            if (notificationIconEnabled) {
                // A phone-package notification passes only when its icon is the single listed
                // drawable; any other icon returns at once, skipping both the icon and the badge
                // broadcasts.
                if (packageName.equals("com.android.phone")) {
                    switch (notification.icon) {
                        case R.drawable.stat_sys_tmobile_download:
                            phoneNotificationPending = true;
                            break;
                        default:
                            return;
                    }
                }

                Bitmap notificationIcon = notification.largeIcon;

                // Carries the package and icon resource id; the removal path sends the same action
                // with a clean flag in place of an icon id.
                Intent intent = new Intent("com.norvemex.s10plus.launcher.CHANGE_NOTIFICATION");
                intent.putExtra("extra_notification_package", packageName);
                intent.putExtra("extra_notification_icon_id", notification.icon);
                getApplicationContext().sendBroadcast(intent);
            }

            String pushSet = LauncherSettings.getBadgePackages(this);
            // For this one package, when the category flag is set, a notification with no category
            // sends no badge; the catch ignores any failure reading the field and falls through to
            // the badge check.
            if (TextUtils.equals("com.whatsapp", packageName) && LauncherFlags.hasNotificationCategory) {
                try {
                    if (notification.category == null) {
                        return;
                    }
                } catch (Exception e) {

                }
            }
            // pushSet is a String, so its contains is a substring test; the static collections are
            // each null-checked, so an unset collection just fails its own test.
            if (pushSet.contains(packageName) || (Launcher.defaultBadgePackages != null && Launcher.defaultBadgePackages.contains(packageName)) || (Launcher.systemBadgePackages != null && Launcher.systemBadgePackages.contains(packageName)) ||
                    (Launcher.userBadgePackages != null && Launcher.userBadgePackages.contains(packageName)) || (Launcher.extraBadgePackages != null && Launcher.extraBadgePackages.contains(packageName))) {
                Intent mIntent = new Intent(getPackageName() + ".update_app_badge_action");
                mIntent.putExtra("extra_package_name", packageName);
                mIntent.putExtra("extra_add_badge", true);
                mIntent.putExtra("extra_remove_badge", false);
                sendBroadcast(mIntent);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        if (statusBarNotification != null && statusBarNotification.getNotification() != null) {
            String packageName = statusBarNotification.getPackageName();
            if (notificationIconEnabled) {
                // Only the first phone-package removal after an accepted post is skipped; the flag
                // is cleared here, so a later removal from that package sends both broadcasts.
                if (packageName.equals("com.android.phone")
                        && phoneNotificationPending) {
                    phoneNotificationPending = false;
                    return;
                }

                Intent intent = new Intent("com.norvemex.s10plus.launcher.CHANGE_NOTIFICATION");
                intent.putExtra("extra_notification_package", packageName);
                intent.putExtra("extra_notification_icon_clean", true);
                getApplicationContext().sendBroadcast(intent);
            }
            LauncherSettings.getBadgePackages(this);
            // Unlike the post path, no badge-package filter applies, so every removal with a
            // non-null notification broadcasts a badge removal for its package.
            Intent mIntent = new Intent(getPackageName() + ".update_app_badge_action");
            mIntent.putExtra("extra_package_name", packageName);
            mIntent.putExtra("extra_add_badge", false);
            mIntent.putExtra("extra_remove_badge", true);
            sendBroadcast(mIntent);
        }
    }
}
