package com.norvemex.s10plus.launcher.s10lite.launcher.font;

import android.content.Context;
import android.graphics.Typeface;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.io.File;

/**
 * The typeface chosen in the settings for the launcher's text: null for the system font, else a
 * font file or a font family by name.
 */
public final class FontUtils {
    private FontUtils() {
    }

    public static Typeface getTypeface(Context context) {
        if (LauncherSettings.isDefaultFont(context)) {
            return null;
        }
        String font = LauncherSettings.getFont(context);
        if (new File(font).isFile()) {
            return Typeface.createFromFile(font);
        }
        return Typeface.create(font, Typeface.NORMAL);
    }

    public static int getTypefaceStyle(Context context) {
        Typeface typeface = getTypeface(context);
        return typeface == null ? Typeface.NORMAL : typeface.getStyle();
    }
}
