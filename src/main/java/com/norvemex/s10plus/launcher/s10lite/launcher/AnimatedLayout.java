/*
 * A plain FrameLayout built from a context and XML attributes; it adds no behaviour of its own to
 * its parent class.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout laid out again on every frame of an animation (FolderLayoutUpdateListener).
 */
class AnimatedLayout extends FrameLayout {
    AnimatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
