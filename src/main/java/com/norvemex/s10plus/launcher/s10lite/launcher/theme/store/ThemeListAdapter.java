/*
 * Supplies list rows for installed and online themes, each with a name, a preview image and a
 * check icon on the selected theme. Preview bitmaps are cached per package in bitmapCache, and
 * cachedPackages marks entries that hold an app icon instead of a real preview. For installed
 * themes, getView first shows the package preview or the app icon. A preview file on disk, a
 * preview URL loaded through Picasso, or a bundled preview for a built-in theme name can then
 * replace that image. release empties the shared item list and drops the context, after which
 * getCount returns 0.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.ThemeItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.AppFileUtils2;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThemeListAdapter extends BaseAdapter {
    /**
     * Drawable names tried in this order when a theme package names no preview through its
     * theme_preview1 string; the first one found wins.
     */
    public static final String[] PREVIEW_NAMES = new String[]{"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
    /**
     * Background colors drawn behind app-icon fallbacks, picked at random on each bind.
     */
    private final String[] PLACEHOLDER_COLORS = new String[]{"#74cdff", "#eaf48d", "#fec44b", "#eaa3ff"};
    private boolean online = false;
    private Context context;
    /**
     * Set only on small screens, and read only in getView's small-screen branches.
     */
    private Resources resources;
    /**
     * Each value is a one-element array, so a slot can exist before its bitmap is decoded; an
     * empty slot makes the next lookup try again.
     */
    private HashMap<String, Bitmap[]> bitmapCache;
    /**
     * Packages whose cache entry holds an app icon rather than a decoded preview.
     */
    private ArrayList<String> cachedPackages;
    /**
     * Same list object the caller passed in, so release also clears the caller's list.
     */
    private List<ThemeItem> items;
    protected LayoutInflater inflater;
    private PackageManager packageManager;

    public ThemeListAdapter(Context context, List<ThemeItem> items) {
        this.context = context;
        if (ThemeTabActivity.isSmallScreen) {
            this.resources = this.context.getResources();
        }
        this.bitmapCache = new HashMap();
        this.cachedPackages = new ArrayList();
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.packageManager = context.getPackageManager();
    }

    /**
     * Decodes the preview file at path for the item at index, sampled to about 360x640, and caches
     * it under that item's package. An app-icon entry is discarded first so the file preview
     * replaces it, and remove also drops the package from cachedPackages. If decoding returns
     * null, the file is deleted and null is returned, leaving an empty slot for a later try.
     */
    private Bitmap loadPreviewByIndex(int index, String path) {
        String packageName = ((ThemeItem) this.items.get(index)).packageName;
        Bitmap[] b = (Bitmap[]) this.bitmapCache.get(packageName);
        if (b == null || this.cachedPackages.remove(packageName)) {
            b = new Bitmap[1];
            this.bitmapCache.put(packageName, b);
        }
        if (b[0] == null) {
            b[0] = BitmapUtils.decodeSampledBitmap(path, 360, 640);
            if (b[0] == null) {
                try {
                    new File(path).delete();
                } catch (Exception e) {
                }
            }
        }
        return b[0];
    }

    /**
     * Returns the cached bitmap for a package, or loads a preview drawable from that package's
     * resources. The package context is created with CONTEXT_IGNORE_SECURITY, and the adapter's
     * own context is used when no package has that name. If no drawable is found, the cache keeps
     * an empty slot and null is returned, so getView falls back to the app icon.
     */
    private Bitmap loadPackagePreview(String packageName) {
        Resources resources;
        Bitmap[] b = (Bitmap[]) this.bitmapCache.get(packageName);
        Context ctx = null;
        if (b == null || b[0] == null) {
            if (this.items == null) {
                return null;
            }
            try {
                ctx = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                ctx = this.context;
            }
            if (ctx == null) {
                return null;
            }
            b = new Bitmap[1];
            this.bitmapCache.put(packageName, b);
        } else {
            // ctx stays null on a cache hit, and the b[0] == null test below keeps it from being
            // used.
            ctx = null;
        }
        if (b[0] == null) {
            resources = ctx.getResources();
            int resId;
            // Built-in theme names are looked up under the launcher's own package name, not the
            // theme context's.
            if (packageName.equals("native")) {
                resId = resources.getIdentifier("theme_preview_native", "drawable", this.context.getPackageName());
            } else if (packageName.equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidL")) {
                resId = resources.getIdentifier("theme_preview_android_l", "drawable", this.context.getPackageName());
            } else if (packageName.equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1")) {
                resId = resources.getIdentifier("theme_preview_android_n_1", "drawable", this.context.getPackageName());
            } else if (packageName.equals("com.norvemex.s10plus.launcher.s10lite.launcher.android.S")) {
                resId = resources.getIdentifier("theme_preview_android_n_1", "drawable", this.context.getPackageName());
            } else if (packageName.equals("com.norvemex.s10plus.launcher.s10lite.launcher.android.S.unity")) {
                resId = resources.getIdentifier("theme_preview_android_n_1", "drawable", this.context.getPackageName());
            } else {
                resId = 0;
                resources = ctx.getResources();
                // A theme package may name its preview drawable in a string resource
                int id = resources.getIdentifier("theme_preview1", "string", ctx.getPackageName());
                if (id > 0) {
                    resId = resources.getIdentifier(resources.getString(id), "drawable", ctx.getPackageName());
                }
                if (resId == 0) {
                    for (int i = 0; i < PREVIEW_NAMES.length; i++) {
                        resId = resources.getIdentifier(PREVIEW_NAMES[i], "drawable", ctx.getPackageName());
                        if (resId > 0) {
                            break;
                        }
                    }
                }
            }
            // No drawable was found, so b[0] is still null: the caller gets null and the empty
            // slot causes a retry on the next bind.
            if (resId == 0) {
                return b[0];
            }
            // Two passes: the first reads only the image bounds so computeSampleSize can choose
            // inSampleSize, and the second decodes the downsampled bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, options);
            options.inSampleSize = (int) BitmapUtils.computeSampleSize(options);
            options.inJustDecodeBounds = false;
            b[0] = BitmapFactory.decodeResource(resources, resId, options);
        }
        return b[0];
    }

    /**
     * Affects only rows inflated after this call; recycled views keep the layout they were
     * inflated with.
     */
    public final void enableOnlineMode() {
        this.online = true;
    }

    /**
     * Clears every item's fields and the list, then nulls the list so getCount returns 0. getItem
     * and getView must not be called after this.
     */
    public final void release() {
        this.context = null;
        this.inflater = null;
        for (ThemeItem item : this.items) {
            item.name = null;
            item.packageName = null;
            item.previewPath = null;
            item.selected = false;
            item.status = 0;
        }
        this.items.clear();
        this.items = null;
    }

    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public final Object getItem(int position) {
        return (ThemeItem) this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Online mode and small screens decide the row layout and the image-zone size only at
            // inflation; a recycled convertView skips this block.
            if (this.online) {
                convertView = this.inflater.inflate(R.layout.theme_list_themeonline_item, parent, false);
                if (ThemeTabActivity.isSmallScreen) {
                    FrameLayout fl_image = (FrameLayout) convertView.findViewById(R.id.image_zone);
                    ViewGroup.LayoutParams layoutParams = fl_image.getLayoutParams();
                    layoutParams.width = this.resources.getDimensionPixelSize(R.dimen.theme_list_themeonline_img_widget_small);
                    layoutParams.height = this.resources.getDimensionPixelSize(R.dimen.theme_list_themeonline_img_height_small);
                    fl_image.setLayoutParams(layoutParams);
                }
            } else {
                convertView = this.inflater.inflate(R.layout.theme_list_item, parent, false);
                if (ThemeTabActivity.isSmallScreen) {
                    FrameLayout fl_image = (FrameLayout) convertView.findViewById(R.id.image_zone);
                    ViewGroup.LayoutParams layoutParams = fl_image.getLayoutParams();
                    layoutParams.width = this.resources.getDimensionPixelSize(R.dimen.theme_list_img_widget_small);
                    layoutParams.height = this.resources.getDimensionPixelSize(R.dimen.theme_list_img_height_small);
                    fl_image.setLayoutParams(layoutParams);
                }
            }
        }
        ThemeItem item = (ThemeItem) this.items.get(position);
        final TextView name_view = (TextView) convertView.findViewById(R.id.theme_name);
        ImageView preview_view = (ImageView) convertView.findViewById(R.id.image_view);
        final ImageView apply_icon = (ImageView) convertView.findViewById(R.id.apply_icon);
        try {
            if (preview_view.getBackground() != null) {
                preview_view.setBackgroundDrawable(null);
            }
            Drawable appIcon;
            // Online items skip this block and go straight to the file, URL or built-in steps
            // below.
            if (!item.online) {
                Bitmap preview_bitmap = loadPackagePreview(item.packageName);
                if (preview_bitmap != null) {
                    // The cached bitmap is an app icon stored below, so it gets the same centered
                    // look and colored background it had when first loaded.
                    if (this.cachedPackages.contains(item.packageName)) {
                        preview_view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // Math.random() is below 1, so multiplying by 4 and truncating gives 0..3,
                        // a valid index; 0.8 gives index 3.
                        preview_view.setBackgroundColor(Color.parseColor(this.PLACEHOLDER_COLORS[(int) (Math.random() * 4.0d)]));
                    }
                    preview_view.setImageBitmap(preview_bitmap);
                } else if (this.packageManager != null) {
                    // Fall back to the theme's app icon on a random color
                    try {
                        ApplicationInfo applicationInfo = this.packageManager.getPackageInfo(item.packageName, 0).applicationInfo;
                        if (applicationInfo != null) {
                            appIcon = applicationInfo.loadIcon(this.packageManager);
                            if (appIcon != null) {
                                preview_view.setBackgroundColor(Color.parseColor(this.PLACEHOLDER_COLORS[(int) (Math.random() * 4.0d)]));
                                preview_view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                preview_view.setImageDrawable(appIcon);
                                if (appIcon instanceof BitmapDrawable) {
                                    // Only BitmapDrawable icons are cached and marked in
                                    // cachedPackages; other icons are loaded again on each bind.
                                    this.bitmapCache.put(item.packageName, new Bitmap[]{((BitmapDrawable) appIcon).getBitmap()});
                                    this.cachedPackages.add(item.packageName);
                                }
                            } else {
                                preview_view.setImageResource(R.color.default_list_background_color);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    preview_view.setImageResource(R.color.default_list_background_color);
                }
            }
            // For installed themes, a preview file on disk replaces the package preview. A file
            // that fails to decode is deleted and the placeholder color is shown.
            if (AppFileUtils2.fileExists(item.previewPath) && !item.online) {
                try {
                    Bitmap preview = loadPreviewByIndex(position, item.previewPath);
                    if (preview == null) {
                        preview_view.setImageResource(R.color.default_list_background_color);
                        AppFileUtils2.deleteFile(item.previewPath);
                    } else {
                        preview_view.setImageDrawable(new BitmapDrawable(preview));
                    }
                } catch (OutOfMemoryError e) {
                    System.gc();
                    preview_view.setImageResource(R.color.default_list_background_color);
                }
            } else if (item.previewUrl != null) {
                Picasso.with(this.context).load(item.previewUrl).placeholder((int) R.color.default_list_background_color).into(preview_view);
            } else {
                // Built-in themes use bundled preview drawables
                int resId;
                String themePackage = item.packageName;
                int previewType = -1;
                // The hashCode switch only narrows the candidates, and each case confirms with
                // equals. Any other package keeps previewType -1 and keeps the image set earlier.
                switch (themePackage.hashCode()) {
                    case 1656570918:
                        if (themePackage.equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1")) {
                            previewType = 2;
                            break;
                        }
                        break;
                    case -1052618729:
                        if (themePackage.equals("native")) {
                            previewType = 0;
                            break;
                        }
                        break;
                    case -1604661690:
                        if (themePackage.equals("com.norvemex.s10plus.launcher.s10lite.launcher.android.S.unity")) {
                            previewType = 4;
                            break;
                        }
                        break;
                    case 1977140594:
                        if (themePackage.equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidL")) {
                            previewType = 1;
                            break;
                        }
                        break;
                    case 1161815423:
                        if (themePackage.equals("com.norvemex.s10plus.launcher.s10lite.launcher.android.S")) {
                            previewType = 3;
                            break;
                        }
                        break;
                }
                switch (previewType) {
                    case 0:
                        resId = this.context.getResources().getIdentifier("theme_preview_native", "drawable", this.context.getPackageName());
                        Picasso.with(this.context).load(resId).placeholder((int) R.color.default_list_background_color).into(preview_view);
                        break;
                    case 1:
                        resId = this.context.getResources().getIdentifier("theme_preview_android_l", "drawable", this.context.getPackageName());
                        Picasso.with(this.context).load(resId).placeholder((int) R.color.default_list_background_color).into(preview_view);
                        break;
                    case 2:
                        resId = this.context.getResources().getIdentifier("theme_preview_android_n_1", "drawable", this.context.getPackageName());
                        Picasso.with(this.context).load(resId).placeholder((int) R.color.default_list_background_color).into(preview_view);
                        break;
                    case 3:
                        resId = this.context.getResources().getIdentifier("theme_preview_s9", "drawable", this.context.getPackageName());
                        Picasso.with(this.context).load(resId).placeholder((int) R.color.default_list_background_color).into(preview_view);
                        break;
                    case 4:
                        resId = this.context.getResources().getIdentifier("theme_preview_s9_unity", "drawable", this.context.getPackageName());
                        Picasso.with(this.context).load(resId).placeholder((int) R.color.default_list_background_color).into(preview_view);
                        break;
                }
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            preview_view.setImageResource(R.color.default_list_background_color);
        } catch (Exception e) {
            preview_view.setImageResource(R.color.default_list_background_color);
        }
        name_view.setText(item.name);
        // The tag carries the package name, so code holding the row view can tell which theme it
        // shows.
        convertView.setTag(item.packageName);
        if (item.selected) {
            apply_icon.setVisibility(View.VISIBLE);
            apply_icon.setImageResource(R.drawable.theme_apply_icon);
        } else {
            apply_icon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
