/*
 * Soft-reference cache whose create hook builds a new BitmapFactory.Options object.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.BitmapFactory;

final class BitmapOptionsPool extends SoftReferenceCache {
    @Override
    protected final Object create() {
        return new BitmapFactory.Options();
    }
}
