/*
 * A lazily created singleton that redraws an icon bitmap in place. A blurred glow from the icon's
 * alpha mask is laid outside the shape, and the shape itself is cleared. The three paints are
 * reused between calls; only applyShadow changes the blur paint's filter and the colour paint's
 * colour.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Draws the glow around a pressed or focused icon.
 */
public final class ShadowConstants {
    private static ShadowConstants instance;
    public final int shadowSize = 4;
    private final Paint holographicPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private ShadowConstants() {
        // DST_OUT makes anything drawn with this paint cut its alpha out of the target.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ShadowConstants getInstance() {
        if (instance == null) {
            instance = new ShadowConstants();
        }
        return instance;
    }

    /**
     * Replaces the drawing in bitmap by its outline of the given thickness in outlineColor, with
     * a glow in glowColor around it.
     */
    public void applyShadow(Bitmap bitmap, Canvas canvas, int glowColor, int outlineColor, int thickness) {
        // A null bitmap is ignored, and the canvas is left untouched.
        if (bitmap == null) {
            return;
        }
        // An alpha-only copy of the icon. Glow and mask both follow this shape.
        Bitmap mask = bitmap.extractAlpha();
        // An OUTER blur keeps only the part outside the shape. The radius is at least 1 because
        // BlurMaskFilter needs a positive radius; a thickness of 0 gives 1.
        blurPaint.setMaskFilter(new BlurMaskFilter(Math.max(1, thickness), BlurMaskFilter.Blur.OUTER));
        int[] offset = new int[2];
        // offset receives where the larger glow bitmap sits relative to the mask, usually negative
        // because the blur extends past the shape.
        Bitmap glow = mask.extractAlpha(blurPaint, offset);
        // The canvas is rebound to the caller's bitmap, so the result replaces the icon in place
        // and the canvas stays bound to it afterwards.
        canvas.setBitmap(bitmap);
        // The icon is wiped only after its alpha was extracted above.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        holographicPaint.setColor(glowColor);
        // The glow goes first, at its offset, so later draws at 0,0 line up with the original
        // shape.
        canvas.drawBitmap(glow, offset[0], offset[1], holographicPaint);
        holographicPaint.setColor(outlineColor);
        canvas.drawBitmap(mask, 0, 0, holographicPaint);
        // Drawing the mask with the DST_OUT paint clears the icon's shape again. What stays is
        // drawn outside it.
        canvas.drawBitmap(mask, 0, 0, erasePaint);
        // Only the two temporary bitmaps are recycled; the caller keeps its own bitmap.
        glow.recycle();
        mask.recycle();
    }
}
