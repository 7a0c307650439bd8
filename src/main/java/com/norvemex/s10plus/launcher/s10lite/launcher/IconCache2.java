/*
 * Every icon and title lookup goes through entry. On a miss, entry resolves the component's launch
 * activity, prefers a theme icon over the app's own, converts it to a bitmap and caches the result
 * by component. All cache access is synchronized on the instance, and setTheme and remove clear
 * entries so they are rebuilt on next use. loadIcon hands work to a single background thread, and
 * fillIcon fills an item's icon and clears its update flag.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.LauncherWidgetInfo;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The icons and labels of the installed apps, loaded from the package manager and kept by
 * component.
 */
public class IconCache2 {
    /**
     * One thread is shared by every instance, so queued icon loads run one at a time in the order
     * they were submitted.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    static final class Entry {
        Bitmap icon;
        CharSequence title;
    }

    private final Context context;
    private final PackageManager packageManager;
    private final HashMap<ComponentName, Entry> cache = new HashMap<>();
    private Bitmap defaultIcon;

    public IconCache2(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public synchronized Bitmap getDefaultIcon() {
        if (defaultIcon == null) {
            // Built once, lazily, and reused for every component that fails to resolve.
            defaultIcon = LauncherFlags.createIconBitmap(packageManager.getDefaultActivityIcon(), context);
        }
        return defaultIcon;
    }

    public Drawable getFullResIcon(ActivityInfo info) {
        try {
            return info.loadIcon(packageManager);
        } catch (Exception e) {
            return packageManager.getDefaultActivityIcon();
        }
    }

    private synchronized Entry entry(ComponentName componentName, ResolveInfo info) {
        Entry entry = cache.get(componentName);
        if (entry == null) {
            entry = new Entry();
            if (info == null) {
                // Only the component-name lookups pass null here; the ResolveInfo overloads reuse
                // the info they already have.
                info = packageManager.resolveActivity(AppInfo2.makeLaunchIntent(componentName), 0);
            }
            if (info != null && info.activityInfo != null) {
                entry.title = info.loadLabel(packageManager);
                // Runs under this object's lock, which also guards the lazily built theme map.
                Drawable themed = getThemeIcon(componentName);
                entry.icon = LauncherFlags.createIconBitmap(themed != null ? themed : getFullResIcon(info.activityInfo), context);
            } else {
                // A component that cannot be resolved is still cached, with its package name as
                // title, and stays that way until remove or setTheme clears it.
                entry.title = componentName.getPackageName();
                entry.icon = getDefaultIcon();
            }
            cache.put(componentName, entry);
        }
        return entry;
    }

    private static ComponentName componentOf(ResolveInfo info) {
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    public Bitmap getIcon(ComponentName componentName) {
        return entry(componentName, null).icon;
    }

    public Bitmap getIcon(ResolveInfo info) {
        return entry(componentOf(info), info).icon;
    }

    public CharSequence getTitle(ComponentName componentName) {
        return entry(componentName, null).title;
    }

    public CharSequence getTitle(ResolveInfo info) {
        return entry(componentOf(info), info).title;
    }

    public long getFirstInstallTime(String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Forgets the icons of a package, so that they are loaded again. */
    public synchronized void remove(String packageName) {
        // Drops every component of the package, not just one activity.
        cache.keySet().removeIf(cn -> cn.getPackageName().equals(packageName));
    }

    /** Loads the item's icon off the main thread; the view gets the item back when it is ready. */
    public IconLoadTask loadIcon(ItemIconView view, ItemInfo info) {
        IconLoadTask task = new IconLoadTask(this, view, info);
        // The queued task is returned to the caller at once; the load itself runs later on the
        // loader thread.
        LOADER.execute(task);
        return task;
    }

    void fillIcon(ItemInfo info) {
        if (info instanceof AppInfo) {
            AppInfo app = (AppInfo) info;
            // Goes through the cache, so a miss queries the package manager on the calling thread.
            app.iconBitmap = getIcon(app.componentName);
            app.needsIconUpdate = false;
        } else if (info instanceof AppInfo2) {
            ((AppInfo2) info).getIcon(this);
            ((AppInfo2) info).hasIconUpdate = false;
        } else if (info instanceof LauncherWidgetInfo) {
            ((LauncherWidgetInfo) info).needsIconUpdate = false;
        }
    }

    private String themePackage;
    private String themeFolder;
    private HashMap<String, String> themeDrawables;

    /**
     * Takes the icons of this theme from now on: the "package.png" files of its folder under
     * ICON_PACK_DIR, else the drawables its package's res/xml/appfilter names per component.
     * The icons loaded so far are forgotten.
     */
    public synchronized void setTheme(String packageName, String folder) {
        themePackage = packageName;
        themeFolder = folder;
        themeDrawables = null;
        cache.clear();
    }

    private Drawable getThemeIcon(ComponentName componentName) {
        // A non-empty folder takes precedence and holds one png per package, so all activities of
        // a package share it; a missing file means no theme icon, and the appfilter is not
        // consulted.
        if (!android.text.TextUtils.isEmpty(themeFolder)) {
            java.io.File file = new java.io.File(LauncherSettings.ICON_PACK_DIR + themeFolder, componentName.getPackageName() + ".png");
            return file.exists() ? Drawable.createFromPath(file.getPath()) : null;
        }
        try {
            android.content.res.Resources res = packageManager.getResourcesForApplication(themePackage);
            // The appfilter map is parsed once per theme; setTheme resets it to null to force a
            // new parse.
            if (themeDrawables == null) {
                themeDrawables = new HashMap<>();
                int xml = res.getIdentifier("appfilter", "xml", themePackage);
                android.content.res.XmlResourceParser parser = xml != 0 ? res.getXml(xml) : null;
                while (parser != null && parser.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                    if ("item".equals(parser.getName()) && parser.getAttributeValue(null, "component") != null) {
                        themeDrawables.put(parser.getAttributeValue(null, "component"), parser.getAttributeValue(null, "drawable"));
                    }
                }
            }
            // Keys are the component attribute as written in the file, so the lookup rebuilds the
            // ComponentInfo{package/class} form.
            String name = themeDrawables.get("ComponentInfo{" + componentName.flattenToString() + "}");
            int id = name != null ? res.getIdentifier(name, "drawable", themePackage) : 0;
            return id != 0 ? res.getDrawable(id) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The applied theme's styler, when a theme restyles icons. */
    IconStyler iconStyler;

    IconStyler getIconStyler() {
        return iconStyler;
    }
}
