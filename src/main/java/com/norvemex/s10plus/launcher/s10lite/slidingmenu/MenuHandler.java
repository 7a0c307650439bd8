/*
 * Handler given to the sidebar containers; it keeps a reference to the fragment and passes every
 * message to Handler's default handling.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.os.Handler;
import android.os.Message;

final class MenuHandler extends Handler {
    final SlidingMenuFragment fragment;

    MenuHandler(SlidingMenuFragment slidingMenuFragment) {
        fragment = slidingMenuFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
