/*
 * Shows a launcher item as a text label with a compound-drawable icon, filled from app, shortcut
 * or widget info objects, and starts an asynchronous icon load when the tagged info asks for one.
 * Touch and focus build a cached snapshot of the icon area with an outline applied, and the
 * grandparent CellLayout is told about it so it can draw a pressed or focused highlight;
 * setKeepCache and clearCachedIcon decide whether that snapshot outlives the state change. draw
 * paints the stored background, then the label in two shadow passes unless the text is
 * transparent. With the all-apps flag on, drawableStateChanged swaps in icon-pack or built-in
 * all-apps icons for pressed and normal states, loading each once into a field.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.LauncherWidgetInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.AppFileUtils2;

public class BubbleTextView
        extends TextView
        implements ItemIconView
{

    /**
     * Resolved when the instance is built; setTextVisible reads the transparent colour from it.
     */
    Resources resources = getResources();
    /**
     * The large soft shadow is used for the full label pass in draw and the small tight one for
     * the second, clipped pass.
     */
    private static final float SHADOW_LARGE_RADIUS = 4f;
    private static final float SHADOW_SMALL_RADIUS = 1.75f;
    private static final float SHADOW_Y_OFFSET = 2f;
    private static final int SHADOW_LARGE_COLOUR = 0xDD000000;
    private static final int SHADOW_SMALL_COLOUR = 0xCC000000;
    protected int viewState;
    /**
     * Last colour passed to setTextColor, kept so setTextVisible(true) can restore it after the
     * label was hidden with a transparent colour.
     */
    private int textColor;
    private boolean textVisible;
    private boolean drawBackground = true;
    private LongPressHelper longPressHelper;
    /**
     * Set by setFrame when the view moves or resizes; draw then resizes the background once and
     * clears it.
     */
    private boolean boundsChanged;
    /**
     * Starts at -1, outside the 0..255 alpha range, so the first onSetAlpha call always goes
     * through.
     */
    private int alpha = -1;
    private Drawable background;
    /**
     * Records whether the view took the pressed state on the last ACTION_DOWN, so
     * drawableStateChanged does not notify the parent a second time.
     */
    private boolean pressed;
    private int iconPaddingPx;
    private boolean keepCache;
    private ShadowConstants shadowConstants;
    /**
     * Outlined snapshot of the icon area from createShadowBitmap; the CellLayout reads it through
     * getPressedBitmap after notifyParentPressed.
     */
    private Bitmap cachedBitmap;
    private boolean useAllAppsIcon;
    /**
     * The all-apps drawables are resolved lazily in drawableStateChanged when null and then reused
     * on later state changes.
     */
    private Drawable allAppsIcon;
    private Drawable pressedAllAppsIcon;
    /**
     * All four highlight colours are set to the same outline colour in init.
     */
    private int pressColor;
    private int pressShadowColor;
    private int focusColor;
    private int focusShadowColor;

    /**
     * Pending async icon load for the current tag; updateIconLoadTask cancels it before starting
     * another.
     */
    private IconLoadTask iconLoadTask;
    /**
     * Reused for every snapshot so no new Canvas is made per press or focus.
     */
    private final Canvas canvas = new Canvas();
    private final Rect drawingRect = new Rect();

    /**
     * Every constructor runs init after the TextView setup so the background and shadow state are
     * ready before inflation ends.
     */
    public BubbleTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        init();

    }

    public BubbleTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public BubbleTextView(final Context context)
    {
        super(context);
        init();
    }

    /**
     * Makes a bitmap larger than the view by shadowSize in each dimension, draws only the icon
     * region of this view centred in it, then lets ShadowConstants paint the outline. Example: a
     * 100x120 view with shadowSize 8 gives a 108x128 bitmap with the content offset by 4 px on
     * each side.
     */
    private Bitmap createShadowBitmap(Canvas canvas, int pressColor, int pressShadowColor)
    {
        final int shadowSize = shadowConstants.shadowSize;
        Bitmap bitmap=null;
       // ARGB_8888 is tried first; an Exception falls back to RGB_565, which has no alpha, and an
       // Error such as running out of memory is swallowed, leaving bitmap null.
       try{
           try{
               bitmap = Bitmap.createBitmap(getWidth() + shadowSize, getHeight() + shadowSize,
                       Bitmap.Config.ARGB_8888);
           }catch(Exception e){
               bitmap = Bitmap.createBitmap(getWidth() + shadowSize, getHeight() + shadowSize,
                       Bitmap.Config.RGB_565);
           }
       }catch(Error e){


       }

        canvas.setBitmap(bitmap);
        // Render only the icon part of this view (above the text).
        final Rect drawingRect = this.drawingRect;
        // Starts from the whole visible rect in scrolled coordinates; only its bottom is narrowed
        // below.
        getDrawingRect(drawingRect);

        int top = 0;
        try {
            top = getExtendedPaddingTop();

        }catch (Exception e){

        }
// The bottom edge becomes the top padding minus 3 plus the first line's top, so the clip ends just
// above the label; getLayout must be non-null here, which the focus path checks first.
top-=3;
        drawingRect.bottom = top + getLayout().getLineTop(0);
        canvas.save();
        // Scaling about the bitmap centre makes the snapshot match the view's current scaleX and
        // scaleY.
        canvas.scale(
                getScaleX(), getScaleY(), (getWidth() + shadowSize) / 2, (getHeight() + shadowSize) / 2);
        // Undoes the scroll offset and shifts by half the shadow margin so the icon sits centred
        // in the larger bitmap.
        canvas.translate(-getScrollX() + shadowSize / 2, -getScrollY() + shadowSize / 2);
        // REPLACE drops any earlier clip on the reused canvas, so only the icon rect is drawn.
        canvas.clipRect(drawingRect, Region.Op.REPLACE);
        // Calls this class's draw override, so the stored background and the label shadow passes
        // run too, clipped to the icon rect.
        draw(canvas);
        canvas.restore();

        shadowConstants.applyShadow(bitmap, canvas, pressShadowColor, pressColor, 2);
        // Detaches the bitmap from the shared canvas so the canvas does not keep it alive.
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Stores the icon in iconDrawable and, unless iconWidth is -1, sets it to a square of that
     * width. A left-aligned profile puts it on the start side, using relative drawables on API 17
     * and up so right-to-left layouts put it on the right; otherwise it goes above the text.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Drawable applyIconDrawable(Drawable icon, int iconWidth)
    {
        iconDrawable = icon;
        if (iconWidth != -1)
        {
            iconDrawable.setBounds(0, 0, iconWidth, iconWidth);
        }

        final DeviceProfile profile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        if (profile.isLeftAligned)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                setCompoundDrawablesRelative(iconDrawable, null, null, null);
            }
            else
            {
                setCompoundDrawables(iconDrawable, null, null, null);
            }
        }
        else
        {
            setCompoundDrawables(null, iconDrawable, null, null);
        }
        return icon;
    }

    /**
     * Sets the gap between icon and label: none for left-aligned rows, otherwise half the spare
     * cell height. Example: cellHeight 120 and iconSize 80 give padding 20.
     */
    private void applyIconPadding(DeviceProfile dp)
    {
        if (dp.isLeftAligned)
        {
            setCompoundDrawablePadding(0);
        }
        else
        {
            setCompoundDrawablePadding((int) ((dp.cellHeight - dp.iconSize) / 2f));
        }
    }

    private void init()
    {
        longPressHelper = new LongPressHelper(this);
        // Keeps the inflated background so draw can paint it with its own bounds and scroll
        // handling.
        background = getBackground();

        shadowConstants = ShadowConstants.getInstance();
        pressShadowColor=pressColor=focusShadowColor=focusColor=getContext().getResources().getColor(R.color.outline_color);
        // The label starts with the large shadow; setDrawBackground can clear it.
        setShadowLayer(SHADOW_LARGE_RADIUS, 0f, SHADOW_Y_OFFSET, SHADOW_LARGE_COLOUR);
    }

    /**
     * Acts only when the direct parent is a PopupContainer and expects that parent's parent to be
     * a CellLayout, since the cast fails otherwise. It passes this view while a snapshot exists
     * and null otherwise, so the cell layout can clear the highlight.
     */
    private void notifyParentPressed()
    {


        if (getParent() instanceof PopupContainer)
        {
            PopupContainer parent=(PopupContainer)getParent();
            if(parent!=null) {
                CellLayout cellLayout=(CellLayout)parent.getParent();
                cellLayout.setPressedOrFocusedIcon(cachedBitmap == null ? null : this);
            }
        }



    }

    /**
     * Needs an AppInfo2 tag; with a null tag nothing changes, not even the title. A null icon
     * keeps the current drawable but still sets the title. A non-null icon is also stored on the
     * info as customIcon.
     */
    public final void applyIcon(Bitmap icon, String title)
    {
        AppInfo2 info = (AppInfo2) getTag();
        if (info != null)
        {
            if (icon != null)
            {
                final DeviceProfile profile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();

                if (info.container == Favorites.CONTAINER_HOTSEAT)
                {
                    setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), icon, 3), null, null);
                }
                else
                {
                    setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), icon, 1), null, null);
                }

                applyIconPadding(profile);

                info.customIcon = icon;
            }
            setText(title);
        }
    }

    /**
     * Always places the icon above the text, whatever the alignment, using the same padding rule
     * as the non-left-aligned case of applyIconPadding. setTag comes first because
     * updateIconLoadTask reads the tag.
     */
    public final void applyShortcutInfo(AppInfo info)
    {
        Bitmap bitmap = info.iconBitmap;

        final DeviceProfile profile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();

        setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), bitmap, 5), null, null);
        setCompoundDrawablePadding((int) ((profile.cellHeight - profile.iconSize) / 2f));

        setText(info.title);
        setTag(info);
        updateIconLoadTask();
    }

    @Override
    public final void applyItemInfo(ItemInfo info)
    {
        // Only acts when info is the object this view is already tagged with, so a result for an
        // item the view has since been rebound to is ignored.
        if (getTag() == info)
        {
            // Drops the reference to the pending load without cancelling it, so updateIconLoadTask
            // below only starts a new load if the info still asks for one.
            iconLoadTask = null;
            updatingIcon = true;
            AppInfo appInfo;
            if (info instanceof AppInfo)
            {
                appInfo = (AppInfo) info;

                Bitmap icon = appInfo.iconBitmap;

                applyIconDrawable(LauncherFlags.createIconDrawable(getContext(), icon, 2),
                        LauncherFlags.getIconSize(getContext()));

                setText(appInfo.title);
                // super.setTag skips the checkItemInfo call in this class's override.
                super.setTag(appInfo);
                updateIconLoadTask();
            }
            else if (info instanceof AppInfo2)
            {
                applyAppInfo((AppInfo2) info, LauncherAppState.getInstance().getIconCache());
            }
            else if (info instanceof LauncherWidgetInfo)
            {
                LauncherWidgetInfo launcherWidgetInfo = (LauncherWidgetInfo) info;
                // The widget preview is drawn as a square whose side is iconPaddingPx, which
                // onFinishInflate takes from the device profile.
                applyIconDrawable(LauncherFlags.toDrawable(launcherWidgetInfo.previewIcon),
                        iconPaddingPx);
                setText(launcherWidgetInfo.title);

                // Goes through the override, so textColor also takes this colour and
                // setTextVisible(true) restores it.
                setTextColor(getResources().getColor(R.color.widgets_view_section_text_color));


                if (launcherWidgetInfo.contentDescription != null)
                {
                    setContentDescription(launcherWidgetInfo.contentDescription);
                }
                super.setTag(launcherWidgetInfo);
                updateIconLoadTask();
            }

            updatingIcon = false;

        }
    }

    public final void applyAppInfoWithIconSize(AppInfo2 info, int size)
    {
        // A null cache is passed to getIcon, and size is used as the style argument of
        // createIconDrawable.
        Bitmap bitmap = info.getIcon((IconCache2) null);
        final DeviceProfile profile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), bitmap, size), null, null);
        applyIconPadding(profile);
        setText(info.title);
        setTag(info);
        updateIconLoadTask();
    }

    public final void applyAppInfo(AppInfo2 info, IconCache2 iconCache)
    {
        Bitmap bitmap = info.getIcon(iconCache);
        final DeviceProfile profile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        // Hotseat, desktop and every other container each pass their own style argument to
        // createIconDrawable.
        if (info.container == Favorites.CONTAINER_HOTSEAT)
        {
            setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), bitmap, 3), null, null);
        }
        else if (info.container == Favorites.CONTAINER_DESKTOP)
        {
            setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), bitmap, 1), null, null);
        }
        else
        {
            setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), bitmap, 4), null, null);
        }
        applyIconPadding(profile);

        setText(info.title);
        setTag(info);
        updateIconLoadTask();
    }

    /**
     * Turning the flag off drops the snapshot at once; the parent is notified either way so its
     * highlight matches.
     */
    final void setKeepCache(boolean keep)
    {
        keepCache = keep;
        if (!keep)
        {
            cachedBitmap = null;
        }
        notifyParentPressed();
    }

    public final void setAllAppsIcon(boolean enabled, final Drawable drawable)
    {
        useAllAppsIcon = enabled;
        allAppsIcon = drawable;
        if (allAppsIcon != null)
        {
            // A non-null drawable is redrawn into a bitmap-backed drawable and styled; a null one
            // leaves allAppsIcon null so drawableStateChanged resolves a themed icon on the next
            // state change.
            allAppsIcon = new BitmapDrawable(LauncherFlags.drawableToBitmap(allAppsIcon, getContext()));
            LauncherFlags.applyIconStyle(getContext(), allAppsIcon, 3);
        }
    }

    final public boolean isUseAllAppsIcon() {
        return useAllAppsIcon;
    }

    final void clearCachedIcon()
    {
        cachedBitmap = null;
        notifyParentPressed();
    }

    public final void applyIconWithText(Bitmap icon, String title)
    {
        if (icon != null)
        {
            final DeviceProfile profile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();


            setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), icon, 1), null, null);


            applyIconPadding(profile);
        }
        setText(title);

    }

    private boolean updatingIcon = false;


    /**
     * Clearing the paint shadow matters for the false case, where draw only calls super.draw and
     * does not set any shadow layer again.
     */
    public final void setDrawBackground(boolean drawBackground)
    {
        this.drawBackground = drawBackground;
        getPaint().clearShadowLayer();
        invalidate();
    }

    final Bitmap getPressedBitmap()
    {

        // For the all-apps button under any of the four listed themes no highlight bitmap is
        // returned; otherwise the snapshot, which may be null.
        if (useAllAppsIcon && (LauncherSettings.getCurrentTheme(getContext()).equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidL") ||
                LauncherSettings.getCurrentTheme(getContext()).equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1") ||
                TextUtils.equals(LauncherSettings.getCurrentTheme(getContext()), "com.norvemex.s10plus.launcher.s10lite.launcher.android.S") || TextUtils.equals(LauncherSettings.getCurrentTheme(getContext()), "com.norvemex.s10plus.launcher.s10lite.launcher.android.S.unity"))) {
            return null;
        }

        return cachedBitmap;
    }

    public final void setTextVisible(boolean visible)
    {
        if (visible)
        {
            super.setTextColor(textColor);
        }
        else
        {
            // Hides the label through super.setTextColor so textColor keeps the real colour; draw
            // checks for the transparent colour to skip shadows.
            super.setTextColor(resources.getColor(android.R.color.transparent));
        }
        textVisible = visible;
    }

    @Override public void cancelLongPress()
    {
        super.cancelLongPress();
        longPressHelper.cancelLongPress();
    }

    /**
     * Half the snapshot's extra size, which is the margin createShadowBitmap adds on each side of
     * the content.
     */
    final int getIconInset() {
        return shadowConstants.shadowSize / 2;
    }

    /**
     * With drawBackground off, only the standard TextView drawing runs. Otherwise the stored
     * background is painted first, resized only after a frame change, then the label is drawn once
     * or twice depending on whether the text is transparent.
     */
    @Override
    public void draw(final Canvas canvas)
    {

        int top=0;
        if (!drawBackground)
            super.draw(canvas);
        else
        {
            final Drawable background = this.background;
            if (background != null)
            {
                final int scrollX = getScrollX();
                final int scrollY = getScrollY();
                if (boundsChanged)
                {
                    background.setBounds(0, 0,  getRight() - getLeft(), getBottom() - getTop());
                    boundsChanged = false;
                }

                // True only when both scroll offsets are zero; otherwise the canvas is shifted so
                // the background stays fixed in the view while the content scrolls.
                if ((scrollX | scrollY) == 0)
                {
                    background.draw(canvas);
                }
                else
                {
                    canvas.translate(scrollX, scrollY);
                    background.draw(canvas);
                    canvas.translate(-scrollX, -scrollY);
                }
            }

            // A hidden label gets a single pass with no shadow, so no shadow of the invisible text
            // appears.
            if (getCurrentTextColor() == getResources().getColor(android.R.color.transparent))
            {
                getPaint().clearShadowLayer();
                super.draw(canvas);
            }
            else
            {
                getPaint().setShadowLayer(SHADOW_LARGE_RADIUS, 0.0f, SHADOW_Y_OFFSET, SHADOW_LARGE_COLOUR);
                super.draw(canvas);


                // The second pass is clipped to the area below the top padding, so only the label
                // gets the extra tight shadow while the icon above is not drawn again. The small
                // layer stays on the paint until the next draw sets the large one again.
                canvas.save(Canvas.CLIP_SAVE_FLAG);
                try {
                    top = getExtendedPaddingTop();

                }catch (Exception e){

                }
                canvas.clipRect(getScrollX(), getScrollY() + top,
                        getScrollX() + getWidth(),
                        getScrollY() + getHeight(), Region.Op.INTERSECT);
                getPaint().setShadowLayer(SHADOW_SMALL_RADIUS, 0.0f, 0.0f, SHADOW_SMALL_COLOUR);
                super.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    protected void drawableStateChanged()
    {
        if (isPressed())
        {

            // Skips the notify when onTouchEvent already sent it for this press.
            if (!pressed) {
                notifyParentPressed();
            }

            // The pressed icon is resolved once and kept. A theme that is an installed package, or
            // no icon pack folder, uses the built-in icon. Otherwise allapps_pressed.png in the
            // pack folder is used if present; when it is missing, d takes allAppsIcon, which is
            // null in this branch, so the built-in icon is used.
            if (useAllAppsIcon && allAppsIcon == null) {
                final Drawable d;
                if (pressedAllAppsIcon == null) {


                    String theme = LauncherSettings.getCurrentTheme(getContext());
                    String iconPackName = LauncherSettings.getIconPackFolder(getContext());

                    if (PackageUtils.isPackageInstalled(getContext(), theme) || TextUtils.isEmpty(iconPackName))
                    {
                        d = null;
                    }
                    else
                    {

                        String drawablePath = LauncherSettings.ICON_PACK_DIR + iconPackName + "/" + "allapps_pressed.png";

                        if (!AppFileUtils2.fileExists(drawablePath))
                        {
                            d = allAppsIcon;


                        }
                        else
                        {

                                final Resources res = getContext().getResources();
                                Drawable drawable = new BitmapDrawable(res,
                                        LauncherFlags.drawableToBitmap(new BitmapDrawable(res, drawablePath),
                                                getContext()));

                                LauncherFlags.applyIconStyle(getContext(), drawable, 3);
                                d = drawable;

                        }

                    }


                    if (d == null) {
                        // Built-in choice: the unity theme styles the s9 drawable directly, the
                        // plain S theme uses the s9 drawable through a bitmap, and androidL,
                        // androidN_1 and any other theme use l_allapps.
                        if (TextUtils.equals(theme, "com.norvemex.s10plus.launcher.s10lite.launcher.android.S.unity"))
                        {

                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.s9_theme_ic_allapps);
                            LauncherFlags.applyIconStyle(getContext(), drawable, 3);
                            pressedAllAppsIcon = drawable;

                        }
                        else
                        {
                            Bitmap bitmap = LauncherFlags.drawableToBitmap(!TextUtils.equals(theme, "com.norvemex.s10plus.launcher.s10lite.launcher.androidL") && !TextUtils.equals(theme, "com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1") ? (TextUtils.equals(theme, "com.norvemex.s10plus.launcher.s10lite.launcher.android.S") ? getContext().getResources().getDrawable(R.drawable.s9_theme_ic_allapps) : getContext().getResources().getDrawable(R.drawable.l_allapps)) : getContext().getResources().getDrawable(R.drawable.l_allapps), getContext());
                            pressedAllAppsIcon = LauncherFlags.createIconDrawable(getContext(), bitmap, 3);

                        }
                    }
                    else
                    {
                        pressedAllAppsIcon = d;


                    }


                }
                setCompoundDrawables(null, pressedAllAppsIcon, null, null);
            }

        }
        else
        {
            // Not pressed: compares whether a snapshot existed before and after so the parent
            // hears when the highlight goes away.
            final boolean oldHasNoBackground = (cachedBitmap == null);
            if (!keepCache)
            {
                cachedBitmap = null;

            }
            // A focused view gets a fresh snapshot in the focus colours, which needs a layout for
            // the label position; keepCache is reset so the next non-focused state drops it.
            if (isFocused())
            {


                if (getLayout() == null) {
                    cachedBitmap = null;
                } else {
                    cachedBitmap = createShadowBitmap(canvas, focusColor, focusShadowColor);
                }
                keepCache = false;
                notifyParentPressed();

            }



            final boolean hasNoBackground = (cachedBitmap == null);
            if (!oldHasNoBackground && hasNoBackground) {
                notifyParentPressed();
            }


            // Resolves the normal all-apps icon by the same rules as the pressed one, using
            // allapps.png; a missing file falls back to the built-in icon, and the result is kept
            // in allAppsIcon.
            if (useAllAppsIcon) {
                if (allAppsIcon == null) {

                    String theme = LauncherSettings.getCurrentTheme(getContext());
                    String iconPackName = LauncherSettings.getIconPackFolder(getContext());

                    final Drawable d;
                    if (PackageUtils.isPackageInstalled(getContext(), theme) || TextUtils.isEmpty(iconPackName))
                    {
                        d = null;
                    }
                    else
                    {
                        String drawablePath = LauncherSettings.ICON_PACK_DIR + iconPackName + "/" + "allapps.png";

                        if (!AppFileUtils2.fileExists(drawablePath))
                        {
                            d = null;


                        }
                        else
                        {

                            final Resources res = getContext().getResources();
                            Drawable drawable = new BitmapDrawable(res,
                                    LauncherFlags.drawableToBitmap(new BitmapDrawable(res, drawablePath),
                                            getContext()));
                            LauncherFlags.applyIconStyle(getContext(), drawable, 3);
                            d = drawable;

                        }

                    }


                    if (d == null) {
                        if (TextUtils.equals(theme, "com.norvemex.s10plus.launcher.s10lite.launcher.android.S.unity"))
                        {

                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.s9_theme_ic_allapps);
                            LauncherFlags.applyIconStyle(getContext(), drawable, 3);
                            allAppsIcon = drawable;

                        }
                        else
                        {
                            Bitmap bitmap = LauncherFlags.drawableToBitmap(!TextUtils.equals(theme, "com.norvemex.s10plus.launcher.s10lite.launcher.androidL") && !TextUtils.equals(theme, "com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1") ? (TextUtils.equals(theme, "com.norvemex.s10plus.launcher.s10lite.launcher.android.S") ? getContext().getResources().getDrawable(R.drawable.s9_theme_ic_allapps) : getContext().getResources().getDrawable(R.drawable.l_allapps)) : getContext().getResources().getDrawable(R.drawable.l_allapps), getContext());
                            allAppsIcon = LauncherFlags.createIconDrawable(getContext(), bitmap, 3);

                        }
                    }
                    else
                    {
                        allAppsIcon = d;


                    }


                }
                setCompoundDrawables(null, allAppsIcon, null, null);
            }
        }


        // Passes the view's state to the stored background so a stateful background shows pressed
        // or focused looks.
        final Drawable d = background;
        if (d != null && d.isStateful())
        {
            d.setState(getDrawableState());
        }

        super.drawableStateChanged();
    }

    private Drawable iconDrawable;

    /**
     * Cancels any earlier load, then starts one only when the tag's own flag asks for it; each of
     * the three info types names that flag differently.
     */
    public final void updateIconLoadTask()
    {
        if (iconLoadTask != null)
        {
            iconLoadTask.cancel();
            iconLoadTask = null;
        }

        if (getTag() instanceof AppInfo)
        {
            AppInfo appInfo = (AppInfo) getTag();
            if (appInfo.needsIconUpdate)
            {
                iconLoadTask = LauncherAppState.getInstance().getIconCache().loadIcon(this, appInfo);
            }
        }
        else if (getTag() instanceof AppInfo2)
        {
            AppInfo2 appInfo = (AppInfo2) getTag();
            if (appInfo.hasIconUpdate)
            {
                iconLoadTask = LauncherAppState.getInstance().getIconCache().loadIcon(this, appInfo);
            }
        }
        else if (getTag() instanceof LauncherWidgetInfo)
        {
            LauncherWidgetInfo launcherWidgetInfo = (LauncherWidgetInfo) getTag();
            if (launcherWidgetInfo.needsIconUpdate)
            {
                iconLoadTask = LauncherAppState.getInstance().getIconCache().loadIcon(this, launcherWidgetInfo);
            }
        }
    }


    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        if (background != null)
        {
            // The callback lets background animations invalidate this view, and verifyDrawable
            // accepts the background; detaching removes it again.
            background.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (background != null)
        {
            background.setCallback(null);
        }
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();

        // Apply the text size, color and typeface from the device profile
        final DeviceProfile profile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        // The profile's size and colour apply with a nonzero size, its typeface only with a
        // non-default font. A zero size hides the label.
        if (profile.textSize != 0f)
        {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, profile.textSize);

            setTextColor(LauncherSettings.getTextColor(getContext()));
            setDrawBackground(Launcher.drawIconBackground);

            if (profile.typeface != null && !LauncherSettings.isDefaultFont(getContext()))
            {
                setTypeface(profile.typeface, profile.typefaceStyle);
            }
        }
        else
        {
            setTextVisible(false);
        }

        // Also used by applyItemInfo as the side length of widget preview icons.
        iconPaddingPx = (int) profile.iconPaddingValue;
    }



    @Override
    protected boolean onSetAlpha(int alpha)
    {
        // Repeated values are skipped. Returning true tells the framework the view handles alpha
        // itself, so it is not drawn through an offscreen layer.
        if (this.alpha != alpha)
        {
            this.alpha = alpha;
            super.onSetAlpha(alpha);
        }

        return true;
    }





    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        // super runs first so isPressed reflects this event in the checks below.
        boolean result = super.onTouchEvent(event);

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:


                // A snapshot made on focus is reused; otherwise a new one is built in the press
                // colours.
                if (cachedBitmap == null)
                {

                    cachedBitmap = createShadowBitmap(canvas,pressColor,pressShadowColor);
                }
                if (isPressed())

                {

                    pressed = true;

                    notifyParentPressed();
                }
                else
                {
                    pressed = false;

                }

                longPressHelper.postCheckForLongPress();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The snapshot survives release only while the view still reports pressed; the
                // long-press check is cancelled either way.
                if (!isPressed())
                {
                    cachedBitmap = null;
                }
                longPressHelper.cancelLongPress();
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    protected boolean setFrame(final int l, final int t, final int r, final int b)
    {
        // Only a real change in position or size marks the background for resizing.
        if (getLeft() != l || getRight() != r || getTop() != t || getBottom() != b)
        {
            boundsChanged = true;
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setTag(Object tag)
    {
        // A non-null tag must be an ItemInfo, since the cast fails otherwise; null tags skip the
        // check.
        if (tag != null)
        {
            LauncherModel.checkItemInfo((ItemInfo) tag);
        }
        super.setTag(tag);
    }

    @Override
    public void setTextColor(int color)
    {
        textColor = color;
        super.setTextColor(color);
    }

    @Override
    protected boolean verifyDrawable(final Drawable who)
    {
        // Includes the stored background so its invalidation callbacks are honoured.
        return who == background || super.verifyDrawable(who);
    }

    boolean badgeShown;

    /** Shows or hides the unread dot at the icon's top right corner. */
    public final void setBadgeShown(boolean shown) {
        badgeShown = shown;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeShown) {
            android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFF44336);
            // The dot radius is 5 dp, for example 10 px at density 2. Its centre sits one radius
            // in from the right and top padding edges, and the scroll offset is added because the
            // canvas is in scrolled coordinates.
            float radius = getResources().getDisplayMetrics().density * 5;
            canvas.drawCircle(getScrollX() + getWidth() - getPaddingRight() - radius, getScrollY() + getPaddingTop() + radius, radius, paint);
        }
    }

    /** Sets the title's typeface style (Typeface.NORMAL, BOLD, ...). */
    public final void applyTextStyle(int style) {
        setTypeface(getTypeface(), style);
    }
}
