/*
 * Holds constant switches and small static helpers for sizing icons by display style, drawing
 * drawables into bitmaps, measuring an icon's opaque area, converting units and starting
 * activities with a fallback. The style helpers read the scale from LauncherSettings on every
 * call, so a changed setting applies to the next icon built. Mutable static flags such as
 * disableLayerTypes are shared by every caller through helpers like useHardwareLayers.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * Build-wide switches and icon helpers of the launcher.
 */
public final class LauncherFlags {
    /** This build is the S edition, not the P edition. */
    public static final boolean isPEdition = false;

    /** Icon styles: where the icon is shown, which sets its scale. */
    static final int STYLE_DESKTOP = 1;
    static final int STYLE_DRAWER = 2;
    static final int STYLE_DOCK = 3;
    static final int STYLE_FOLDER = 4;
    static final int STYLE_PLAIN = 5;

    private LauncherFlags() {
    }

    /** The icon size in pixels before any scale setting. */
    public static int getIconSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
    }

    /** The size of an icon shown in the given style (1 to 5), or the size itself when larger. */
    static int getStyledIconSize(Context context, int styleOrSize) {
        float scale;
        // Only 1 to 5 pick a scale; any other value, including 0 or a negative, is taken as a
        // pixel size and returned unchanged, so 72 gives 72.
        switch (styleOrSize) {
            case STYLE_DESKTOP:
                scale = LauncherSettings.getDesktopIconScale(context);
                break;
            case STYLE_DRAWER:
                scale = LauncherSettings.getDrawerIconScale(context);
                break;
            case STYLE_DOCK:
                scale = LauncherSettings.getDockIconScale(context);
                break;
            case STYLE_FOLDER:
                scale = LauncherSettings.getFolderIconScale(context);
                break;
            case STYLE_PLAIN:
                scale = 1f;
                break;
            default:
                return styleOrSize;
        }
        // The cast truncates: a 48 px base at scale 1.1 gives 52.8, so 52.
        return (int) (getIconSize(context) * scale);
    }

    public static Drawable createIconDrawable(Context context, Bitmap icon, int styleOrSize) {
        Drawable drawable = new FastBitmapDrawable(icon);
        applyIconStyle(context, drawable, styleOrSize);
        return drawable;
    }

    /** Sizes the drawable for the given style (1 to 5) or size. */
    public static void applyIconStyle(Context context, Drawable drawable, int styleOrSize) {
        int size = getStyledIconSize(context, styleOrSize);
        drawable.setBounds(0, 0, size, size);
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        FastBitmapDrawable drawable = new FastBitmapDrawable(bitmap);
        // With a null bitmap the bounds stay empty, so the drawable draws nothing until bounds are
        // set.
        if (bitmap != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return drawable;
    }

    /** The drawable drawn on a bitmap of its own size, or of the icon size when it has none. */
    public static Bitmap drawableToBitmap(Drawable drawable, Context context) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The drawable's own bitmap is returned as it is, not redrawn, so its size may differ
            // from the icon size.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, which is why each side falls back to the
        // icon size on its own.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getIconSize(context);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getIconSize(context);
        return renderDrawable(drawable, width, height);
    }

    /** The drawable drawn on a bitmap of the icon size. */
    public static Bitmap createIconBitmap(Drawable drawable, Context context) {
        int size = getIconSize(context);
        return renderDrawable(drawable, size, size);
    }

    private static Bitmap renderDrawable(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are saved and restored so drawing into the bitmap does not resize the
        // drawable wherever else it is shown.
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }

    /** The view's position in the drag layer. */
    public static float getLocationInDragLayer(android.view.View view, DragLayer dragLayer, int[] loc, boolean immediate) {
        return dragLayer.getLocationInDragLayer(view, loc);
    }

    /** The side menu's cleaner gets the menu as its ad callback. */
    public static final boolean cleanupCallbackEnabled = true;

    public static int dpToPx(float dp, android.util.DisplayMetrics metrics) {
        // Rounded to the nearest pixel: 10 dp at density 1.5 gives 15.
        return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
    /** Notifications carry a category from API 21 on. */
    public static boolean hasNotificationCategory = android.os.Build.VERSION.SDK_INT >= 21;
    public static boolean notificationSupported = android.os.Build.VERSION.SDK_INT >= 18;
    public static boolean disableDrawerGroups = false;
    public static boolean hideDrawerGroups = false;

    public static boolean isIntentAvailable(Context context, android.content.Intent intent) {
        // An empty match list is the case in which starting the intent throws
        // ActivityNotFoundException.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Starts the activity, or shows a toast when nothing can handle the intent. */
    public static void startActivityForResultSafely(android.app.Activity activity, android.content.Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException | SecurityException e) {
            android.widget.Toast.makeText(activity, R.string.activity_not_found, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** Whether the icon layout style leaving a "clip" theme is "grid2". */
    public static final boolean useGridStyle = false;

    // Folders

    /** The system has a battery saver (API 21 on), during which the folders skip their animations. */
    static final boolean HAS_POWER_SAVE_MODE = android.os.Build.VERSION.SDK_INT >= 21;
    /** Set where views must not get layers of their own; then no hardware layers are used either. */
    static boolean disableLayerTypes;

    /** False when the user turned animations off (animator duration scale 0). */
    static boolean areAnimationsEnabled(Context context) {
        // Falls back to 1 when the setting is absent, so animations count as on; any nonzero
        // scale, even a slowed one, also counts as on.
        return android.provider.Settings.Global.getFloat(context.getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }

    static boolean useHardwareLayers() {
        return !disableLayerTypes;
    }

    static void getScreenSize(Context context, android.graphics.Point outSize) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        outSize.set(metrics.widthPixels, metrics.heightPixels);
    }


    /** The digital clock widget shows the weather module's clock; this build has no weather module. */
    public static final boolean useWeatherClock = false;

    /** A screen of at least 600 dp on its shorter side. */
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp does not change with rotation, so the answer is the same in both
        // orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * How an icon fills its bitmap: [0] the share of the bitmap its opaque part covers, [1] the
     * scale that makes its opaque part fill the bitmap.
     */
    public static float[] computeIconScale(Bitmap icon) {
        int w = icon.getWidth();
        int h = icon.getHeight();
        // The box starts inverted, with left at the width and right at -1, so the first counted
        // pixel sets all four edges; a right still below 0 afterwards means no pixel counted.
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The shifted value is the alpha channel, 0 to 255, and only pixels above 40
                // count; this makes one getPixel call per pixel, width times height in all.
                if ((icon.getPixel(x, y) >>> 24) > 40) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            // A fully transparent icon reports no coverage and no scaling.
            return new float[] {0f, 1f};
        }
        float bw = right - left + 1;
        float bh = bottom - top + 1;
        // For example, a 100 by 100 icon whose counted pixels span 80 wide and 60 tall gives
        // 80*60/10000 = 0.48 and min(100/80, 100/60) = 1.25; taking the smaller ratio keeps the
        // box inside the bitmap on both axes.
        return new float[] {bw * bh / (w * h), Math.min(w / bw, h / bh)};
    }
}
