/*
 * Draws a folder icon's preview. getPreviewIcons gathers the top drawables of the folder's visible
 * item views, up to the subclass's getMaxItems. computeLayout takes the icon size from the first
 * of them and the padded bounds of the preview background. computeParams places each icon by
 * index, and drawItem translates and scales the canvas for it, so subclasses only decide positions
 * and scales. The drop animation uses the same placement to aim the dragged view at its slot.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;

/**
 * How a folder icon draws its items over the preview background; one subclass per value (0-6)
 * of the preview style setting. The preview area is the icon's preview_background view.
 */
abstract class FolderPreviewStyle {
    final FolderIcon icon;
    /**
     * Padded inner bounds of the preview background; when that view is absent, the bounds from the
     * last measure are kept.
     */
    final Rect previewArea = new Rect();
    int intrinsicIconSize;

    FolderPreviewStyle(FolderIcon icon) {
        this.icon = icon;
    }

    abstract int getStyleId();

    /** The preview background of shape 1; 0 or less for none. */
    int getBackgroundResId() {
        return R.drawable.portal_ring_inner_holo;
    }

    /** Where an item at index (of count) is drawn, relative to the preview area. */
    abstract PreviewItemParams computeParams(int index, int count, PreviewItemParams params);

    abstract int getMaxItems();

    /** Measures the preview area; the icons being drawn are drawableWidth wide. */
    void computeLayout(int drawableWidth, int viewWidth) {
        intrinsicIconSize = drawableWidth;
        View bg = icon.previewBackground;
        if (bg != null) {
            previewArea.set(bg.getLeft() + bg.getPaddingLeft(), bg.getTop() + bg.getPaddingTop(),
                    bg.getRight() - bg.getPaddingRight(), bg.getBottom() - bg.getPaddingBottom());
        }
    }

    /** The icons of the items the preview shows, in order; items still flying in are skipped. */
    ArrayList<Drawable> getPreviewIcons() {
        ArrayList<Drawable> icons = new ArrayList<>();
        if (icon.folder == null) {
            return icons;
        }
        for (View v : icon.folder.getItemViews()) {
            // Checked before adding, so the list never grows past getMaxItems; skipped views take
            // no slot.
            if (icons.size() >= getMaxItems()) {
                break;
            }
            // Index 1 of the compound drawables is the top one; a view that is not a TextView
            // contributes nothing.
            Drawable d = v instanceof TextView ? ((TextView) v).getCompoundDrawables()[1] : null;
            if (d != null && v.getVisibility() == View.VISIBLE) {
                icons.add(d);
            }
        }
        return icons;
    }

    void drawPreview(Canvas canvas) {
        ArrayList<Drawable> icons = getPreviewIcons();
        if (icons.isEmpty()) {
            return;
        }
        // Every icon is drawn at the first icon's width, so items of other sizes are sized to
        // match it.
        computeLayout(icons.get(0).getIntrinsicWidth(), icon.getWidth());
        PreviewItemParams params = new PreviewItemParams(0, 0, 1);
        for (int i = 0; i < icons.size(); i++) {
            params = computeParams(i, icons.size(), params);
            params.content = icons.get(i);
            drawItem(canvas, params);
        }
    }

    void drawItem(Canvas canvas, PreviewItemParams params) {
        Drawable d = params.content;
        if (d == null) {
            return;
        }
        // When no size was measured, this falls back to the drawable's own width, and never goes
        // below 1.
        int size = Math.max(1, intrinsicIconSize > 0 ? intrinsicIconSize : d.getIntrinsicWidth());
        canvas.save();
        canvas.translate(previewArea.left + params.transX, previewArea.top + params.transY);
        canvas.scale(params.scale, params.scale);
        // The drawable belongs to an item view, so its bounds are restored after drawing.
        Rect old = new Rect(d.getBounds());
        d.setBounds(0, 0, size, size);
        d.draw(canvas);
        d.setBounds(old);
        canvas.restore();
    }

    /** The scale that fits an icon into a cell of the given size. */
    float fit(float cellSize) {
        // For example, a 40 px cell and an 80 px icon give a scale of 0.5; with no measured size
        // the scale is 1.
        return intrinsicIconSize <= 0 ? 1f : cellSize / intrinsicIconSize;
    }

    /** The first item's icon shrinks from full size into its place. */
    void animateFirstItem(Drawable drawable, int duration, AnimatorListenerAdapter listener) {
        android.animation.ValueAnimator animator = AnimatorUtils.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Each frame only invalidates the icon, so the redraw goes back through drawPreview.
        animator.addUpdateListener(animation -> icon.invalidate());
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** The dropped item's picture flies from its place to its preview slot, then the drop completes. */
    void animateDrop(DragLayer dragLayer, DragView view, Rect from, Rect to, float scale, int index,
                     Runnable onComplete) {
        computeLayout(intrinsicIconSize > 0 ? intrinsicIconSize : view.getWidth(), icon.getWidth());
        // The index is clamped to the last slot and the count is taken as index + 1; with 4 slots,
        // index 6 is placed as slot 3 of 7.
        PreviewItemParams p = computeParams(Math.min(index, getMaxItems() - 1), index + 1, new PreviewItemParams(0, 0, 1));
        // Slot offsets are scaled into the target's space: to.left 100, previewArea.left 10,
        // transX 20 and scale 2 give 160.
        float toX = to.left + (previewArea.left + p.transX) * scale;
        float toY = to.top + (previewArea.top + p.transY) * scale;
        view.animate().translationX(toX).translationY(toY).scaleX(p.scale * scale).scaleY(p.scale * scale)
                .alpha(0.5f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.remove();
                        if (onComplete != null) {
                            onComplete.run();
                        }
                    }
                }).start();
    }
}
