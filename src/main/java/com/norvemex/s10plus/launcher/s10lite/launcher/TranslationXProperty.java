/*
 * A Property built with no type and no name. Its set casts the target to View and the value to
 * Float, then applies the value as translation X.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.util.Property;
import android.view.View;

final class TranslationXProperty extends Property {
    TranslationXProperty() {
        super(null, null);
    }

    @Override
    public final Object get(Object target) {
        return null;
    }

    @Override
    public final void set(Object target, Object value) {
        ((View) target).setTranslationX(((Float) value).floatValue());
    }
}
