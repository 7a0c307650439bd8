/*
 * Lays the menu and the content over each other at the top left and moves them only by
 * translation. offset is the single moving state. setOffset slides the content right by it, moves
 * the menu along scaled by behindScrollScale, shows the menu only while offset is positive, and
 * tells the position listener. menuShowing is the settled state and changes only in settle, at the
 * end of a slide, which is also when the open and close listeners fire. onInterceptTouchEvent
 * takes over a gesture once it becomes a sideways drag towards the other state. onTouchEvent then
 * follows the finger and, on release, animates to the chosen state with a ValueAnimator. Any newer
 * slide or new drag cancels the running one.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A menu behind the activity's content: dragging the content to the right uncovers the menu at
 * the left edge. The touch modes say where a drag may start: 0 anywhere, 1 within the touch margin
 * of the content's edge, 2 nowhere; the above mode applies while the menu is closed, the behind
 * mode to touches on the open menu. A touch on the content while the menu is open closes it.
 */
public class SlidingMenu extends ViewGroup {
    public static final int TOUCHMODE_FULLSCREEN = 0;
    public static final int TOUCHMODE_MARGIN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /**
     * The duration of a full open or close, in milliseconds. Shorter slides get a proportional
     * share of it.
     */
    private static final long SLIDE_DURATION = 250L;

    private View menu;
    private View content;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int touchModeBehind = TOUCHMODE_FULLSCREEN;
    private int touchMargin;
    private int aboveOffset;
    private int behindOffset;
    private boolean slidingEnabled = true;
    private float behindScrollScale = 1f;
    private final Paint menuPaint = new Paint();
    private OnMenuOpenListener openListener;
    private OnMenuCloseListener closeListener;
    private OnMenuPositionListener positionListener;

    /** How far the content is slid to the right, in pixels. */
    private int offset;
    /**
     * Becomes true only once an opening slide has finished. It stays false during the opening
     * slide and true during the closing slide.
     */
    private boolean menuShowing;
    /**
     * How far, in pixels, a finger must move sideways before a drag starts.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The offset when the drag began. The new offset is this plus the finger's travel since downX.
     */
    private int downOffset;
    /**
     * Decided at finger-down by isTouchAllowed and kept for the whole gesture.
     */
    private boolean touchAllowed;
    private boolean dragging;
    /**
     * The running slide, or null. Callbacks from a slide that is no longer this one are ignored.
     */
    private ValueAnimator animator;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Colour 0 is fully transparent, so nothing is painted behind the content until
        // setBackgroundColor.
        menuPaint.setColor(0);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        // Index 0 puts the menu below the content in drawing order, so the content covers it.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Gives the visibility setOffset would, so a menu set while open shows at once.
        menu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        // Added after the menu, so it is drawn on top of it.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setTouchModeBehind(int mode) {
        touchModeBehind = mode;
    }

    /** The width in pixels of the edge where a drag may start in touch mode 1. */
    public void setTouchMargin(int px) {
        touchMargin = px;
    }

    /** Pixels of the content that stay in view at the right when the menu is open, in two parts. */
    public void setOffsets(int aboveOffset, int behindOffset) {
        // Example: width 1080 with offsets 100 and 80 gives an open width of 900.
        this.aboveOffset = aboveOffset;
        this.behindOffset = behindOffset;
        // The menu's measured width depends on the offsets, so a new layout pass is needed.
        requestLayout();
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /** How fast the menu moves with the content: 1 keeps its right edge on the content's left edge. */
    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
        // Reapplies the current offset so the menu jumps at once to its place under the new scale.
        setOffset(offset);
    }

    /** The colour painted in the uncovered part; the content itself is not covered by it. */
    @Override
    public void setBackgroundColor(int color) {
        menuPaint.setColor(color);
        // The paint is read only while drawing, so a redraw is needed for the colour to appear.
        invalidate();
    }

    public void setOnOpenedListener(OnMenuOpenListener listener) {
        openListener = listener;
    }

    public void setOnClosedListener(OnMenuCloseListener listener) {
        closeListener = listener;
    }

    public void setOnPositionListener(OnMenuPositionListener listener) {
        positionListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /** Slides the content back over the menu. */
    public void showContent() {
        slideTo(false);
    }

    /** Slides the content aside to show the menu. */
    public void showMenu() {
        slideTo(true);
    }

    /**
     * The distance the content slides to open, which is also the menu's width. It is never
     * negative: offsets that add up to more than the width give 0, and the menu then cannot open.
     */
    private int openWidth() {
        return Math.max(0, getMeasuredWidth() - aboveOffset - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize uses the given size for AT_MOST and EXACTLY specs,
        // and 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
        if (menu != null) {
            // The menu's width is the open width, so when fully open its right edge meets the
            // content's left edge.
            menu.measure(MeasureSpec.makeMeasureSpec(openWidth(), MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            // Both children sit at the origin. Their on-screen positions come only from the
            // translations set in setOffset.
            content.layout(0, 0, r - l, b - t);
        }
        if (menu != null) {
            menu.layout(0, 0, menu.getMeasuredWidth(), b - t);
        }
        // When no slide is running and offset differs from the settled value, as after a resize
        // changes the open width, it snaps there. During a slide it is left alone, so layout does
        // not fight the animator.
        if (animator == null && offset != (menuShowing ? openWidth() : 0)) {
            setOffset(menuShowing ? openWidth() : 0);
        }
    }

    private void setOffset(int x) {
        offset = x;
        if (content != null) {
            content.setTranslationX(x);
        }
        if (menu != null) {
            // While closed the menu is invisible, so it neither draws nor takes touches.
            menu.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
            // Example: menu width 900, offset 300, scale 1 gives a translation of -600, so the
            // menu's rightmost 300 px fill the gap. Scale 0.5 gives -300: the menu moves at half
            // the content's speed and reaches 0 only when fully open.
            menu.setTranslationX((x - menu.getWidth()) * behindScrollScale);
        }
        invalidate();
        if (positionListener != null) {
            positionListener.onPositionSelected(x);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The gap is painted before the children, so the colour shows wherever the menu is
        // transparent.
        if (offset > 0 && menuPaint.getAlpha() > 0) {
            canvas.drawRect(0, 0, offset, getHeight(), menuPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != menu) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // Only the uncovered part of the menu is drawn.
        canvas.save();
        // The clip ends at offset, the content's left edge, so the menu never shows through
        // transparent parts of the content.
        canvas.clipRect(0, 0, offset, getHeight());
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return result;
    }

    private boolean isTouchAllowed(float x) {
        // While open, a touch on the visible content is allowed whatever the behind mode is, so it
        // can close the menu or drag it closed.
        if (menuShowing && x >= offset) {
            return true;
        }
        int mode = menuShowing ? touchModeBehind : touchModeAbove;
        // Example: closed, mode 1, margin 40. offset is 0, so a touch at x 30 is allowed and one
        // at x 50 is not.
        return mode == TOUCHMODE_FULLSCREEN || (mode == TOUCHMODE_MARGIN && Math.abs(x - offset) <= touchMargin);
    }

    private void startDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
        touchAllowed = isTouchAllowed(downX);
    }

    /** Starts a drag once the finger has moved past the slop sideways, towards the other state. */
    private void checkDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Example: while closed, only a move to the right that is wider than it is tall and beyond
        // the slop starts a drag. A leftward swipe never does.
        if (touchAllowed && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && (menuShowing ? dx < 0 : dx > 0)) {
            dragging = true;
            // Resetting the origin here stops the content from jumping by the slop distance when
            // the drag begins.
            downX = ev.getX();
            downOffset = offset;
            // A drag can catch the content mid-slide. The animation stops and the drag continues
            // from the current offset.
            cancelSlide();
            if (getParent() != null) {
                // Keeps ancestors, such as a scrolling container, from taking the rest of the
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDown(ev);
                // While open, a down on the content is taken at once, so the content's children
                // never get the tap that closes the menu. While closed, downs go to the children,
                // and the gesture is taken only once checkDrag sees a drag.
                return menuShowing && touchAllowed && downX >= offset;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDrag(ev);
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDown(ev);
                // A down reaches here only when no child took it. Returning false for a disallowed
                // start lets the parent handle the gesture.
                return touchAllowed;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDrag(ev);
                }
                if (dragging) {
                    // Example: open width 900, with the drag starting at offset 0 and downX 100,
                    // and the finger now at 400, gives offset 300. The clamp keeps a drag between
                    // fully closed and fully open.
                    setOffset(Math.max(0, Math.min(openWidth(), downOffset + (int) (ev.getX() - downX))));
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example with open width 900: while opening, a release past 300 opens. While
                // closing, a release above 600 stays open and anything else closes.
                if (dragging) {
                    // A third of the way is enough to change state.
                    slideTo(menuShowing ? offset > openWidth() * 2 / 3 : offset > openWidth() / 3);
                } else if (menuShowing && downX >= offset) {
                    // A plain tap on the visible content while open closes the menu.
                    slideTo(false);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled gesture slides back to the state it started from.
                    slideTo(menuShowing);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * animator is cleared before cancel. Cancelling also ends the animator, so the end callback
     * then sees a different animator and does not settle to the old target.
     */
    private void cancelSlide() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
        }
    }

    private void slideTo(final boolean open) {
        cancelSlide();
        int target = open ? openWidth() : 0;
        // Already at the target: it settles at once, still firing a listener if the state changes.
        if (target == offset) {
            settle(open);
            return;
        }
        final ValueAnimator slide = ValueAnimator.ofInt(offset, target);
        // Example: open width 900, opening from offset 300, takes 250*600/900 = 166 ms. The
        // Math.max guards keep the duration above zero and avoid dividing by zero.
        slide.setDuration(Math.max(1L, SLIDE_DURATION * Math.abs(target - offset) / Math.max(1, openWidth())));
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames from a slide that a newer one has replaced are ignored.
                if (animation == animator) {
                    setOffset((Integer) animation.getAnimatedValue());
                }
            }
        });
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the current slide settles. A cancelled slide was already cleared by
                // cancelSlide.
                if (animation == animator) {
                    animator = null;
                    settle(open);
                }
            }
        });
        animator = slide;
        slide.start();
    }

    private void settle(boolean open) {
        // Applies the exact target in case the last frame stopped short of it.
        setOffset(open ? openWidth() : 0);
        // The listeners fire only on a real change of state.
        if (open == menuShowing) {
            return;
        }
        menuShowing = open;
        if (open && openListener != null) {
            openListener.onMenuOpened();
        } else if (!open && closeListener != null) {
            closeListener.onMenuClosed();
        }
    }
}
