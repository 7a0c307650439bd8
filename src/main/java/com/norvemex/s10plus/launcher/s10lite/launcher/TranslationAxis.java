/*
 * Maps an axis to a shared Property that writes a view's translation along that axis. X gets the X
 * property, and any other value, including Y, gets the Y property.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.util.Property;
import android.view.View;

public enum TranslationAxis {
    X, Y;

    static Property<View, Float> translationYProperty = new TranslationYProperty();
    static Property<View, Float> translationXProperty = new TranslationXProperty();

    public static Property<View, Float> getProperty(TranslationAxis axis) {
        return axis == X ? translationXProperty : translationYProperty;
    }
}
