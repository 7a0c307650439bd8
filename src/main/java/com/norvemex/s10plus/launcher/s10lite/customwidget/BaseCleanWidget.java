/*
 * Shared base for the memory-cleaning widgets: it adds a content view field and a title, which
 * each subclass must supply, to the press-handling frame.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.Context;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;

/**
 * Base of the memory-cleaning widgets: a desktop frame around the content view, with a title.
 */
public abstract class BaseCleanWidget extends PendingPressFrameLayout {
    /**
     * Left for subclasses to set; this class never assigns it.
     */
    protected View contentView;

    public BaseCleanWidget(Context context) {
        super(context);
    }

    public abstract String getTitle();
}
