/*
 * Turns a stored drawer orientation value into its localized label by exact, case-sensitive
 * comparison with three known strings. Any other value, null included, falls through to the
 * horizontal label.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.content.Context;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.R;

public final class DrawerOrientationLabels {

    public static String getOrientationLabel(Context context, String orientation) {
        // TextUtils.equals accepts null, so a missing preference reaches the fallback without an
        // exception.
        if (TextUtils.equals(orientation, "Vertical")) {
            return context.getString(R.string.pref_drawer_slide_orientation_vertical);
        }
        if (TextUtils.equals(orientation, "Vertical with category")) {
            return context.getString(R.string.pref_drawer_slide_orientation_vertical_category);
        }
        if (TextUtils.equals(orientation, "List")) {
            return context.getString(R.string.pref_drawer_slide_orientation_list);
        }
        return context.getString(R.string.pref_drawer_slide_orientation_horizontal);
    }
}
