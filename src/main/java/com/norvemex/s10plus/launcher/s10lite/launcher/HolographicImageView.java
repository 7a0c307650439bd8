/*
 * An ImageView that runs HolographicEffect on itself and can add a custom hotword drawable state.
 * The constructor reads hotwordEnabled from the HolographicView styleable and attaches touch and
 * focus listeners that receive this view. onDraw updates the effect after every normal draw, and
 * updateEffect asks the effect to invalidate its states.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;

public class HolographicImageView extends ImageView {
    /**
     * Package-private flags that this class itself never reads.
     */
    boolean touchActive;
    boolean focusActive;
    private final HolographicEffect effect;

    private boolean hotwordEnabled;

    public HolographicImageView(Context context) {
        this(context, null);
    }

    public HolographicImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolographicImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.effect = new HolographicEffect(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HolographicView, defStyle, 0);
        // Index 1 of the HolographicView styleable; the state is off when the attribute is absent.
        this.hotwordEnabled = a.getBoolean(1, false);
        a.recycle();
        setOnTouchListener(new HolographicTouchListener(this));
        setOnFocusChangeListener(new HolographicFocusListener(this));
    }

    final void updateEffect() {
        this.effect.invalidateStates(this);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = getDrawable();
        // Pushes the view's current state to a StateListDrawable so it picks the matching image,
        // including one for stateHotwordOn.
        if (drawable instanceof StateListDrawable) {
            StateListDrawable sd = (StateListDrawable) drawable;
            sd.setState(getDrawableState());
            sd.invalidateSelf();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so that merging stateHotwordOn has room in the array.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (this.hotwordEnabled) {
            mergeDrawableStates(states, new int[]{com.norvemex.s10plus.launcher.R.attr.stateHotwordOn});
        }
        return states;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.effect.updateStates(this);
    }
}
