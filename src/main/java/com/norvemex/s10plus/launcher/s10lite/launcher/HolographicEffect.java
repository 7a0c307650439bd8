/*
 * updateStates turns an ImageView's current drawable into a StateListDrawable of bitmap copies:
 * blue for pressed and focused, green for the hotword state, and untinted otherwise. The
 * statesUpdated flag makes later calls do nothing once the states are built. invalidateStates
 * clears that flag and redraws the view, so the next updateStates builds the states again.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an image glowing copies of itself for the pressed and focused states, and another for
 * the hotword state. The states are built once, and again after invalidateStates.
 */
final class HolographicEffect {
    private final Resources resources;
    private final int glowColor;
    private final int hotwordColor;
    /**
     * Set only once the states are actually built, so a call with no view or no drawable does not
     * block later calls.
     */
    private boolean statesUpdated;

    HolographicEffect(Context context) {
        resources = context.getResources();
        glowColor = resources.getColor(android.R.color.holo_blue_light);
        hotwordColor = resources.getColor(android.R.color.holo_green_light);
    }

    void updateStates(ImageView view) {
        if (statesUpdated || view == null || view.getDrawable() == null) {
            return;
        }
        statesUpdated = true;
        Drawable glow = drawImage(view.getDrawable(), glowColor);
        StateListDrawable states = new StateListDrawable();
        // A StateListDrawable picks the first matching entry, so pressed wins over focused, and
        // the empty set at the end catches every other state.
        states.addState(new int[] {android.R.attr.state_pressed}, glow);
        states.addState(new int[] {android.R.attr.state_focused}, glow);
        states.addState(new int[] {com.norvemex.s10plus.launcher.R.attr.stateHotwordOn}, drawImage(view.getDrawable(), hotwordColor));
        states.addState(new int[] {}, drawImage(view.getDrawable(), 0));
        view.setImageDrawable(states);
    }

    void invalidateStates(View view) {
        statesUpdated = false;
        if (view != null) {
            view.invalidate();
        }
    }

    /** The drawable as a bitmap, tinted with the colour unless it is 0. */
    private Drawable drawImage(Drawable drawable, int color) {
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // rejecting the size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        if (color != 0) {
            canvas.drawColor(color, PorterDuff.Mode.SRC_ATOP);
        }
        return new BitmapDrawable(resources, bitmap);
    }
}
