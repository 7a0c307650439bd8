/*
 * Holds the one ViewGroup that contains a panel's tagged item views.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.ViewGroup;

/**
 * A panel whose item views sit in one container, each tagged with its item.
 */
class TaggedItemPanel {
    ViewGroup itemContainer;
}
