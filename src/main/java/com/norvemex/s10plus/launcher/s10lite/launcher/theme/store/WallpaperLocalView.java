/*
 * Shows local wallpapers in a grid and, on a background thread, copies the bundled wallpapers of
 * installed launcher themes into the store's cache. onInit registers a receiver for
 * action_theme_install_update, starts LocalWallpaperLoader, reads the cached names and attaches
 * WallpaperLocalAdapter and the click and long-click listeners, which reach activity, cachedNames
 * and adapter through this view. The loader fills themes via scanThemePackages and then calls
 * installThemeWallpapers, which sends that broadcast when an import succeeds.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.ThemeItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class WallpaperLocalView extends TabView {

    /**
     * The constructors cast the context, so this view must be created with an Activity. The fields
     * are package-private because the listeners and the loader in this package read and write them
     * directly.
     */
    Activity activity;
    List<ThemeItem> themes;
    ColorDrawable placeholder;
    List<String> cachedNames;
    WallpaperLocalAdapter adapter;
    /**
     * Set to null by onHide, so a later call skips the unregister.
     */
    BroadcastReceiver installReceiver = new LocalWallpaperReceiver(this);
    private GridView gridView;

    public WallpaperLocalView(Context context) {
        super(context);
        this.activity = (Activity) context;
        inflateView();
    }

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        inflateView();
    }

    public WallpaperLocalView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (Activity) context;
        inflateView();
    }

    /**
     * Adds one ThemeItem per resolved activity whose package is not already in themes. Its cache
     * path comes from the activity label, e.g. label Ocean gives rootDir + "Cache/Ocean.jpg".
     */
    final void scanThemePackages(PackageManager pm, List<ResolveInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);

            // avoid duplicated
            boolean exists = false;
            String packageName = info.activityInfo.packageName;
            for (ThemeItem item : themes) {
                if (TextUtils.equals(item.packageName, packageName)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                ThemeItem item = new ThemeItem();
                item.name = info.activityInfo.loadLabel(pm).toString();
                item.packageName = info.activityInfo.packageName;
                item.path = LocalWallpaperStore.rootDir + "Cache/" + item.name + ".jpg";
                themes.add(item);
            }
        }
    }

    /**
     * Opens the theme package's resources and looks up its string resource theme_wallpaper. It
     * treats that string as the name of a drawable in the same package and copies that drawable's
     * raw bytes to theme.path. It returns true only after the copy, and false when either lookup
     * gives 0 (getIdentifier's no-match value) or anything throws.
     */
    private boolean installWallpaper(ThemeItem theme) {
        InputStream inputStream = null;
        OutputStream fos = null;
        OutputStream out = null;
        try {
            Context pkgContext = activity
                    .createPackageContext(theme.packageName, Context.CONTEXT_IGNORE_SECURITY);
            Resources resources = pkgContext.getResources();
            int resId = resources
                    .getIdentifier("theme_wallpaper", "string", theme.packageName);

            if (resId > 0) {
                String wallpaperName = resources.getString(resId);
                resId = resources.getIdentifier(wallpaperName, "drawable", theme.packageName);
                if (resId > 0) {
                    inputStream = resources.openRawResource(resId);
                    fos = new FileOutputStream(new File(theme.path));
                    out = new BufferedOutputStream(fos);

                    while (inputStream.available() >= 1024) {
                        out.write(inputStream.read());
                    }
                    int i = 0;
                    while ((i = inputStream.read()) != -1)
                        out.write(i);

                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed on every path, whether the copy returned or threw.
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(out);
            StreamUtils.closeQuietly(fos);
        }
        return false;
    }

    // install and cropper wallpaper for theme
    final void installThemeWallpapers() {
        // A theme counts only when both the copy and WallpaperCropperActivity.importImage succeed.
        // At most one broadcast is sent, after the loop, and the receiver registered in onInit
        // picks it up.
        boolean hasInstalled = false;

        for (ThemeItem theme : themes) {
            if (installWallpaper(theme)) {
                if (WallpaperCropperActivity
                        .importImage(activity, Uri.fromFile(new File(theme.path)), true)) {
                    hasInstalled = true;
                }
            }
        }

        if (hasInstalled)
            activity.sendBroadcast(new Intent("action_theme_install_update"));
    }

    private void inflateView() {
        LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    /**
     * Acts on request code 1, which the viewer and the cropper are started with. An order extra of
     * "finish" closes the whole activity. Otherwise a returned data URI is sent to
     * WallpaperCropperActivity, again under code 1, so its result comes back through this same
     * method.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getStringExtra("order") != null
                        && data.getStringExtra("order").equals("finish")) {
                    activity.finish();
                } else if (data.getData() != null) {
                    Intent cropIntent = new Intent(activity, WallpaperCropperActivity.class);
                    cropIntent.setData(data.getData());
                    activity.startActivityForResult(cropIntent, 1);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // start loader thread
        activity.registerReceiver(installReceiver, new IntentFilter("action_theme_install_update"));
        // The receiver is registered before the thread starts, so a broadcast from a fast install
        // arrives after registration.
        new Thread(new LocalWallpaperLoader(this)).start();

        // get cache file names
        cachedNames = LocalWallpaperStore.listCachedNames();

        placeholder = new ColorDrawable(Color.parseColor("#55666666"));

        // init grid view
        gridView = (GridView) findViewById(R.id.photo_grid);
        adapter = new WallpaperLocalAdapter(this, (byte) 0);
        gridView.setAdapter(adapter);
        // These listener fields are set by field initializers during construction, so they already
        // exist when onInit runs.
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    protected final void onHide() {
        super.onHide();
        // The null check lets onHide run more than once; WallpaperTabActivity calls it from
        // onDestroy.
        if (installReceiver != null) {
            activity.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new LocalItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new LocalItemLongClickListener(this);
}
