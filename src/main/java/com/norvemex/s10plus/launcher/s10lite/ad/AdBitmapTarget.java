/*
 * Serves as a Picasso target for an ad entry. When the image arrives, setIcon receives it. If a
 * bubble view is attached and still alive, the image is also drawn above that view's text at
 * iconSize. The failure and placeholder callbacks do nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo2;
import com.norvemex.s10plus.launcher.s10lite.launcher.BubbleTextView;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;

import java.lang.ref.WeakReference;

/**
 * Shows a loaded bitmap as the icon of a BubbleTextView.
 */
public final class AdBitmapTarget extends AppInfo2 implements Target {
    /**
     * Held weakly so a pending image load does not keep a discarded view alive; a collected view
     * simply gets no drawable.
     */
    private WeakReference<BubbleTextView> bubbleView;
    private int iconSize = 1;
    public String label = "";
    /** The ad this icon stands for; a click hands it to the ad service. */
    public AdData adData;

    @Override
    public final void onBitmapLoaded(final Bitmap b, Picasso.LoadedFrom from) {
        setIcon(b);
        if (bubbleView != null) {
            BubbleTextView bubbleTextView = bubbleView.get();
            if (bubbleTextView != null) {
                // Only the top compound drawable is set; the null arguments clear the left, right
                // and bottom slots.
                bubbleTextView.setCompoundDrawables(null, LauncherFlags.createIconDrawable(bubbleTextView.getContext(), b, iconSize), null, null);
            }
        }
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
