/*
 * The LinearLayout counterpart of the holographic view: it applies HolographicEffect to one child
 * ImageView, named by a resource-id attribute, instead of to itself. The child is found lazily on
 * the first draw. After that, the layout's drawable-state changes are forwarded to the child's
 * drawable, so the image follows the container's touch, focus and hotword state. Touch and focus
 * listeners receive the layout, and updateEffect invalidates the child's effect and redraws.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvemex.s10plus.launcher.R;

public class HolographicLinearLayout extends LinearLayout {
    private final HolographicEffect effect;
    private ImageView imageView;
    boolean touchActive;
    boolean focusActive;
    private int imageResId;
    private boolean hotwordEnabled;

    public HolographicLinearLayout(Context context) {
        this(context, null);
    }

    public HolographicLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolographicLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HolographicView, defStyle, 0);
        // Index 0 of the styleable; -1 when the attribute is absent.
        this.imageResId = a.getResourceId(0, -1);
        this.hotwordEnabled = a.getBoolean(1, false);
        a.recycle();
        // LinearLayout skips onDraw by default when it has no background; clearing the flag makes
        // onDraw run, and onDraw is where the child lookup and effect update happen.
        setWillNotDraw(false);
        this.effect = new HolographicEffect(context);
        setOnTouchListener(new HolographicLinearTouchListener(this));
        setOnFocusChangeListener(new HolographicLinearFocusListener(this));
    }

    final void updateEffect() {
        this.effect.invalidateStates(this.imageView);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // imageView stays null until the first onDraw, so state changes before then are not
        // forwarded.
        if (imageView != null) {
            this.effect.updateStates(this.imageView);
            Drawable drawable = this.imageView.getDrawable();
            if (drawable instanceof StateListDrawable) {
                StateListDrawable sd = (StateListDrawable) drawable;
                sd.setState(getDrawableState());
                sd.invalidateSelf();
            }
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Same extra slot as in the image view, kept for stateHotwordOn.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (this.hotwordEnabled) {
            mergeDrawableStates(states, new int[]{com.norvemex.s10plus.launcher.R.attr.stateHotwordOn});
        }
        return states;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lookup waits until drawing because inflation adds children only after the
        // constructor runs; the result is cached for later draws.
        if (this.imageView == null) {
            this.imageView = (ImageView) findViewById(this.imageResId);
        }
        this.effect.updateStates(this.imageView);
    }
}
