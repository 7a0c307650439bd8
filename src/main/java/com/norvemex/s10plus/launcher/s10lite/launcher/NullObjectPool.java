/*
 * Soft-reference cache whose create hook returns null, so it builds no objects of its own.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class NullObjectPool extends SoftReferenceCache {
    @Override
    protected final Object create() {
        return null;
    }
}
