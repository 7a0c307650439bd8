/*
 * One choice in the shortcut picker, holding label and icon resource ids, a prime flag and a
 * shortcut intent built up front. The intent wraps a target intent for the given class, Launcher
 * by default, under the shortcut extras for the intent, the name and the icon resource. When entry
 * is non-null, the target also gets a data URI made of the app scheme followed by the entry.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class ShortcutItem {

    final ShortcutActivity activity;

    Intent intent;

    int iconResId;
    boolean isPrime;
    int labelResId;
    private Context context;

    public ShortcutItem(ShortcutActivity activity,
            Context context, int iconResId, String entry,
            int labelResId) {
        this(activity, context, Launcher.class, iconResId,
                entry, labelResId);
    }

    public ShortcutItem(ShortcutActivity activity,
            Context context, Class<?> targetClass, int iconResId,
            String entry, int labelResId) {
        this.activity = activity;
        this.context = context;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.intent = buildIntent(targetClass, iconResId, entry, labelResId);
        // Every item starts as not prime, and ShortcutAdapter hides the marker for these.
        isPrime = false;
    }

    private Intent buildIntent(Class<?> classObj, int iconResId, String entry, int labelResId) {

        Intent shortcutIntent = null;

        // Failures are swallowed, so the result is null if the error comes before the wrapper
        // exists, or a wrapper with only some extras if it comes later. For example, an unknown
        // labelResId makes getString throw after the INTENT extra is set.
        try {
            Intent targetIntent = new Intent(context, classObj);
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, iconResId);
            shortcutIntent = new Intent();
            if (entry != null) {
                // For an entry "x", the target's data becomes the app scheme plus "://x".
                targetIntent.setData(Uri.parse("com.norvemex.s10plus.launcher://" + entry));
            }
            shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", targetIntent);
            shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", context.getString(labelResId));
            shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
        } catch (Exception e) {
            // swallow
        }
        return shortcutIntent;
    }

}
