/*
 * A one-line label that flips a checked state on each click and, while checked, draws the folder
 * selection drawable in its top-right corner. The drawable is positioned on each size change, and
 * its state changes trigger a redraw. forceToggle always leaves the label unchecked: it sets
 * pendingToggle, and the toggle it then calls clears that flag and sets checked to false instead
 * of flipping it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

final class CheckableFolderLabel extends TextView implements Checkable {
    private boolean checked;
    private Drawable folderDrawable;
    private boolean pendingToggle = false;

    public CheckableFolderLabel(Context context) {
        super(context);
        // A single ellipsized line keeps long names within the label width.
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        folderDrawable = context.getResources().getDrawable(R.drawable.folder_select);
    }

    public final void forceToggle() {
        pendingToggle = true;
        toggle();
    }

    /**
     * The badge is drawn after the inherited drawing, so it sits on top of the text.
     */
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (checked) {
            folderDrawable.draw(canvas);
        }
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Pins the drawable to the top-right corner at its natural size. For example, a width of 200
     * with a 48x48 drawable gives bounds (152, 0, 200, 48). Nothing is visible before the first
     * size change.
     */
    protected final void onSizeChanged(int w, int h, int oW, int oH) {
        super.onSizeChanged(w, h, oW, oH);
        int i = getWidth() - folderDrawable.getIntrinsicWidth();
        int j = getWidth();
        int k = folderDrawable.getIntrinsicHeight();
        folderDrawable.setBounds(i, 0, j, k);
    }

    /**
     * Toggles before calling super, so click listeners already see the new state.
     */
    public final boolean performClick() {
        toggle();
        return super.performClick();
    }

    public final void setChecked(boolean ischecked) {
        checked = ischecked;
        invalidate();
    }

    public final void toggle() {
        // A pending forced toggle always clears the check instead of flipping it.
        if (pendingToggle) {
            pendingToggle = false;
            checked = false;
        } else {
            checked = !checked;
        }
        invalidate();
    }
}
