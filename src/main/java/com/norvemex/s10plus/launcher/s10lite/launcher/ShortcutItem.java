package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * One entry in the shortcut picker. Its intent is null when buildIntent fails. isPrime starts
 * false in both constructors.
 */
final class ShortcutItem {

    final ShortcutActivity activity;

    Intent intent;

    int iconResId;
    boolean isPrime;
    int labelResId;
    private Context context;

    /**
     * Targets Launcher when no target class is given.
     */
    public ShortcutItem(ShortcutActivity shortcutactivity,
            Context paramContext, int iconResId, String paramString,
            int labelResId) {
        this(shortcutactivity, paramContext, Launcher.class, iconResId,
                paramString, labelResId);
    }

    public ShortcutItem(ShortcutActivity shortcutactivity,
            Context paramContext, Class<?> paramClass, int iconResId,
            String paramString, int labelResId) {
        activity = shortcutactivity;
        context = paramContext;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.intent = buildIntent(paramClass, iconResId, paramString, labelResId);
        isPrime = false;
    }

    /**
     * Builds the legacy install-shortcut result: the extras carry the launch intent, the label
     * text and the icon resource. Any exception leaves the result null.
     */
    private Intent buildIntent(Class<?> classObj, int iconResId, String entry, int labelResId) {

        Intent localIntent2 = null;

        try {
            Intent targetIntent = new Intent(context, classObj);
            Intent.ShortcutIconResource localShortcutIconResource = Intent.ShortcutIconResource.fromContext(context, iconResId);
            localIntent2 = new Intent();
            // The entry becomes the data URI, so shortcuts to the same class stay distinct; with a
            // null entry the intent has no data.
            if (entry != null) {
                targetIntent.setData(Uri.parse("com.norvemex.s10plus.launcher://" + entry));
            }
            localIntent2.putExtra("android.intent.extra.shortcut.INTENT", targetIntent);
            localIntent2.putExtra("android.intent.extra.shortcut.NAME", context.getString(labelResId));
            localIntent2.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", localShortcutIconResource);
        } catch (Exception e) {
            // swallow
        }
        return localIntent2;
    }

}
