/*
 * Holds one preloaded font for the font list: the typeface, the text style to draw a row title
 * with, and the owning preference.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.graphics.Typeface;

final class FontEntry {

    final FontListPreference preference;
    Typeface typeface;
    int textStyle;

    public FontEntry(FontListPreference preference, Typeface typeface, int textStyle) {
        this.preference = preference;
        this.typeface = typeface;
        this.textStyle = textStyle;
    }
}
