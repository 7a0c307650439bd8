/*
 * Turns font settings into Typeface objects. loadTypeface builds one from a source code, a style
 * and a location, and swallows runtime failures. getTypeface reads the launcher setting, which
 * holds either a font file path or a family name, and getTypefaceStyle derives the style from that
 * result.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.content.Context;
import android.graphics.Typeface;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.io.File;

/**
 * Loads the typefaces of the font choices.
 */
public final class FontUtils {
    public static final int SOURCE_SYSTEM = 0;
    public static final int SOURCE_ASSET = 1;
    public static final int SOURCE_FILE = 2;

    private FontUtils() {
    }

    /** "bold", "italic" or "bold_italic" to a Typeface style; anything else is normal. */
    public static int getTextStyle(String style) {
        if ("bold".equals(style)) {
            return Typeface.BOLD;
        }
        if ("italic".equals(style)) {
            return Typeface.ITALIC;
        }
        // Matching is case-sensitive and null-safe: "Bold" or null both give NORMAL.
        return "bold_italic".equals(style) ? Typeface.BOLD_ITALIC : Typeface.NORMAL;
    }

    /**
     * A system family by name (variant appended, e.g. "sans-serif" + "-light"), or a font file from
     * the assets or the disk; null when it cannot be read, or the default font with fallback set.
     */
    public static Typeface loadTypeface(Context context, int source, String style, String path, String fileName,
                                        String variant, boolean fallback) {
        Typeface typeface = null;
        try {
            if (source == SOURCE_SYSTEM) {
                // With fileName "sans-serif" and variant "-condensed", the family asked for is
                // "sans-serif-condensed"; the style applies only on this branch, not to font
                // files.
                typeface = Typeface.create(variant == null ? fileName : fileName + variant, getTextStyle(style));
            } else if (source == SOURCE_ASSET) {
                // This is plain concatenation, so path must end with a separator, as in "fonts/"
                // plus "a.ttf".
                typeface = Typeface.createFromAsset(context.getAssets(), path + fileName);
            } else if (new File(path, fileName).exists()) {
                typeface = Typeface.createFromFile(new File(path, fileName));
            }
        } catch (RuntimeException e) {
            // A missing asset or unreadable file throws a runtime exception, which becomes null
            // here so that fallback can still apply.
            typeface = null;
        }
        return typeface == null && fallback ? Typeface.DEFAULT : typeface;
    }

    /**
     * The typeface chosen in the settings for the launcher's text: null for the system font, else a
     * font file or a font family by name.
     */
    public static Typeface getTypeface(Context context) {
        if (LauncherSettings.isDefaultFont(context)) {
            return null;
        }
        String font = LauncherSettings.getFont(context);
        // A setting that names an existing file is loaded from disk; anything else is taken as a
        // family name, which Typeface.create resolves or replaces with the default family.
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
