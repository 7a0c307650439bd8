/*
 * getPreview returns a stored bitmap when put supplied one that is not recycled; otherwise it
 * builds a new one without storing it. Widget providers go through generateWidgetPreview with
 * their span and a width capped per column. Activities get their icon centred at half size on a
 * blank bitmap of preview size, and the launcher's own widgets use their catalog preview.
 * setPreviewSize must run first, since every size starts at 1.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.norvemex.s10plus.launcher.R;

import java.util.HashMap;

/**
 * The widget previews of the edit panel, by the item they show. A preview is the provider's
 * preview image, else its icon, scaled into the preview size of the panel's widget pages.
 */
final class IconCache3 {
    private final HashMap<Object, Bitmap> previews = new HashMap<>();
    private final Launcher launcher;
    private final PackageManager packageManager;
    private int previewWidth = 1;
    private int previewHeight = 1;
    private int cellWidth = 1;

    IconCache3(Launcher launcher) {
        this.launcher = launcher;
        this.packageManager = launcher.getPackageManager();
    }

    void put(Object item, Bitmap preview) {
        previews.put(item, preview);
    }

    /** The size previews are made at; the cell layout gives the width of one widget column. */
    void setPreviewSize(int width, int height, PagedViewCellLayout layout) {
        previewWidth = Math.max(1, width);
        previewHeight = Math.max(1, height);
        // One column is a quarter of the content width: 1000 px gives 250 px per column.
        cellWidth = Math.max(1, layout.getContentWidth() / 4);
    }

    int maxWidthForWidgetPreview(int spanX) {
        // For example, a 600 px preview limit and 2 columns of 250 px cap the preview at 500 px.
        return Math.min(previewWidth, cellWidth * spanX);
    }

    Bitmap getPreview(Object item) {
        Bitmap cached = previews.get(item);
        // A recycled bitmap cannot be drawn, so it is rebuilt as if nothing were stored.
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        Bitmap preview;
        if (item instanceof AppWidgetProviderInfo) {
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) item;
            int[] span = Launcher.getSpanForWidget(launcher, info);
            preview = generateWidgetPreview(info.provider, info.previewImage, info.icon, span[0], span[1],
                    maxWidthForWidgetPreview(span[0]), null, null);
        } else if (item instanceof ResolveInfo) {
            ResolveInfo info = (ResolveInfo) item;
            preview = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
            Drawable icon = info.loadIcon(packageManager);
            // The icon takes half the shorter side and is centred: a 300 by 200 preview puts a 100
            // px icon at 100, 50.
            int size = Math.min(previewWidth, previewHeight) / 2;
            renderDrawableToBitmap(icon, preview, (previewWidth - size) / 2, (previewHeight - size) / 2, size, size);
        } else {
            // Any item that is neither a provider nor an activity must be an ItemInfo2, or this
            // cast throws.
            ItemInfo2 widget = (ItemInfo2) item;
            preview = generateWidgetPreview(new ComponentName(launcher, Launcher.class),
                    WidgetCatalog.getPreviewDrawable(widget), R.mipmap.ic_launcher_home, widget.spanX,
                    widget.spanY, previewWidth, null, null);
        }
        return preview;
    }

    /**
     * The preview of a widget of the component's package: its preview image, else its icon on a
     * span-sized frame, scaled down to maxWidth. preScaledWidthOut[0] gets the width before
     * scaling.
     */
    Bitmap generateWidgetPreview(ComponentName provider, int previewImage, int iconId, int spanX, int spanY,
            int maxWidth, Bitmap preview, int[] preScaledWidthOut) {
        Drawable drawable = loadDrawable(provider.getPackageName(), previewImage);
        int width;
        int height;
        if (drawable != null) {
            width = Math.max(1, drawable.getIntrinsicWidth());
            height = Math.max(1, drawable.getIntrinsicHeight());
        } else {
            // Without a preview image, the frame is one column square per span cell, and the icon
            // is drawn across the whole frame.
            width = cellWidth * Math.max(1, spanX);
            height = cellWidth * Math.max(1, spanY);
            drawable = loadDrawable(provider.getPackageName(), iconId);
        }
        if (preScaledWidthOut != null) {
            preScaledWidthOut[0] = width;
        }
        // The scale only ever shrinks: 800 by 400 with maxWidth 500 gives a scale of 0.625 and 500
        // by 250; a maxWidth of 0 or less leaves the size unchanged.
        float scale = maxWidth > 0 && width > maxWidth ? maxWidth / (float) width : 1f;
        int outWidth = Math.max(1, (int) (width * scale));
        int outHeight = Math.max(1, (int) (height * scale));
        if (preview == null) {
            preview = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        if (drawable != null) {
            renderDrawableToBitmap(drawable, preview, 0, 0, outWidth, outHeight);
        }
        return preview;
    }

    private Drawable loadDrawable(String packageName, int resId) {
        // Resource id 0 means none; any failure to load also gives null, so callers fall back or
        // skip drawing.
        if (resId == 0) {
            return null;
        }
        try {
            return packageManager.getResourcesForApplication(packageName).getDrawable(resId, null);
        } catch (Exception e) {
            return null;
        }
    }

    static void renderDrawableToBitmap(Drawable drawable, Bitmap bitmap, int x, int y, int width, int height) {
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            Rect old = drawable.copyBounds();
            drawable.setBounds(x, y, x + width, y + height);
            drawable.draw(canvas);
            // Bounds are restored because the drawable may be drawn elsewhere, and the canvas lets
            // go of the bitmap afterwards.
            drawable.setBounds(old);
            canvas.setBitmap(null);
        }
    }
}
