/*
 * Groups one T9 result's icon view and launch intent with the TNineAppSearch that owns it; only
 * the search is fixed at construction.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Intent;

/**
 * The icon view of one T9 search result and the intent it starts.
 */
final class AppViewHolder {
    final TNineAppSearch search;
    BubbleTextView bubbleView;
    Intent intent;

    AppViewHolder(TNineAppSearch search) {
        this.search = search;
    }
}
