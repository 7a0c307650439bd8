/*
 * Shows the themes that can be applied now in a grid and applies the one picked. loadThemes
 * rebuilds the shared themes list and packageIndex map (package name to list position) from
 * built-in entries chosen by the theme tab style, packages resolved for other launchers' theme
 * intents, and config themes whose folder exists on storage. onInit must run before onShow or
 * applyTheme, since it finds the grid and creates the handler they use. A click opens an options
 * dialog; applying a downloadable theme broadcasts it, saves its folder, name and package in
 * settings and sets its wallpaper, while other themes go to a delayed ApplyThemeTask.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.OptionsDialog;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ThemeConfigService;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.ThemeItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.AppFileUtils2;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeInstalledView extends TabView implements AdapterView.OnItemClickListener{

    /**
     * ACTION_REFRESH copies this value when the class loads, so reassigning this field later does
     * not change the action.
     */
    public static String THEME_DIR_NAME = "s9_launcheraction_installed_theme";
    /** Asks both theme tabs to reload after a theme was installed. */
    public static final String ACTION_REFRESH = THEME_DIR_NAME;

    Context context;
    private GridView gridView;
    private ThemeListAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * True until the first onShow loads; onHide also clears it, so later shows keep the current
     * list and only reload refills it.
     */
    private boolean needsLoad = true;

    /**
     * Cleared and refilled in place by loadThemes once created; click and apply positions index
     * into it.
     */
    List<ThemeItem> themes;
    /**
     * Package of the active theme; each entry is built with selected true when its package equals
     * this.
     */
    String selectedPackage;
    /**
     * Package name to position in themes, kept in step by every add in loadThemes and
     * addResolvedThemes; applyTheme uses it to unselect the previous theme.
     */
    HashMap<String, Integer> packageIndex;

    /**
     * Runs ApplyThemeTask for themes that are not downloadable, 100 ms after applyTheme.
     */
    Handler handler;

    /******************************************************************************************
     *                                     life cycle
     ******************************************************************************************/

    public ThemeInstalledView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    public ThemeInstalledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    public ThemeInstalledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

    /**
     * The first show loads from the cached config, not the server, and installs a new adapter over
     * the list, releasing any earlier one.
     */
    @Override
    protected final void onShow() {
        super.onShow();
        if (needsLoad) {
            loadThemes(false);
            if (adapter != null) {
                adapter.release();
            }
            adapter = new ThemeListAdapter(context, themes);
            gridView.setAdapter(adapter);
            needsLoad = false;
        }
    }

    @Override
    protected final void onHide() {
        super.onHide();
        needsLoad = false; // if returning from another tab, don't reload
        adapter.release();
        // With needsLoad false, a later onShow leaves these empty; only reload refills them.
        themes.clear();
        packageIndex.clear();
    }

    @Override
    protected final void onInit(Bundle savedState) {
        super.onInit(savedState);
        // The grid lives in the layout the constructors inflate, so this lookup relies on
        // inflateLayout having run.
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        packageIndex = new HashMap<>();
        handler = new ThemeInstalledHandler(this);
    }

    /******************************************************************************************
     *                                     actions
     ******************************************************************************************/

    @Override
    public final void setSelectedPackage(String pkgName) {
        // A null package means this app's own package. Only entries built afterwards see the
        // change; existing selected flags stay until reload. super gets the original argument.
        selectedPackage = pkgName;
        if (selectedPackage == null) {
            selectedPackage = context.getPackageName();
        }
        super.setSelectedPackage(pkgName);
    }

    @Override
    public final void reload(boolean clearCache) {
        // clearCache true fetches the server config instead of the cached one; the adapter, if
        // created yet, is notified afterwards.
        loadThemes(clearCache);
        notifyAdapter();
    }

    /**
     * @param position position of item in the grid
     */
    public final void applyTheme(int position) {

        // Positions past the end return early, e.g. position 3 with 3 entries.
        if (themes.size() - 1 < position) {
            // this theme has been removed from themes.
            return;
        }

        ThemeItem themeItem = themes.get(position);

        // Picking the active theme returns before any progress dialog is shown.
        if (themeItem.selected) {
            return;
        }

        // dismissAndRefresh closes this dialog; the downloadable branch calls it directly when the
        // theme folder has no wallpaper.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.applying_theme));
        progressDialog.show();

        if (themeItem.downloadable) {
            // get position of previously selected theme
            Integer pos = packageIndex.get(selectedPackage);
            if (pos == null) {
                pos = 1;
            }

            // Moves the selected flag from the previous entry to this one and records its package.
            themes.get(pos).selected = false;
            selectedPackage = themeItem.packageName;
            themeItem.selected = true;

            final String themeName = themeItem.name;
            // The file-name extra carries the display name as is, spaces included, unlike the
            // folder name built below.
            final Intent intent = new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_APPLY_THEME");
            intent.putExtra("EXTRA_THEME_FILE_NAME", themeName);
            intent.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
            intent.putExtra("EXTRA_THEME_NAME", themeItem.name);
            context.sendBroadcast(intent);

            // Folder name is the display name with spaces removed, e.g. "Blue Sky" becomes
            // "BlueSky", the same rule loadThemes uses to find installed folders.
            final String themeDir = themeItem.name.replace(" ", "").trim();
            final String wallpaperPath = LauncherSettings.ICON_PACK_DIR + themeDir + "/wallpaper.jpg";
            // A wallpaper.jpg in the folder is set by WallpaperApplyTask2 on the thread pool;
            // otherwise the dialog closes at once.
            if (AppFileUtils2.fileExists(wallpaperPath)) {
                new WallpaperApplyTask2(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{wallpaperPath});
            } else {
                dismissAndRefresh();
            }

            // Applying androidN_1 forces the clip layout; leaving it while clip is set restores
            // grid2 or clip according to LauncherFlags.useGridStyle. This check runs before the
            // theme settings below are written.
            if (TextUtils.equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1", themeItem.packageName)) {
                LauncherSettings.setLayoutStyle(context, "clip");
            } else if (TextUtils.equals(LauncherSettings.getCurrentTheme(context),
                    "com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1") &&
                    TextUtils.equals(LauncherSettings.getLayoutStyle(context), "clip")) {
                // restore icon style when switch from Android N theme to other themes
                LauncherSettings.setLayoutStyle(context, (LauncherFlags.useGridStyle ? "grid2" : "clip"));
            }

            LauncherSettings.setThemeFolder(context, themeDir);
            LauncherSettings.setThemeName(context, themeItem.name);
            LauncherSettings.setThemePackage(context, themeItem.packageName);
        } else {
            // Posted to the handler 100 ms later rather than run inline, so this call returns with
            // the progress dialog already showing.
            handler.postDelayed(new ApplyThemeTask(this, position), 100);
        }
    }

    /**
     * Reads the string resource theme_wallpaper in the theme package as the name of a drawable in
     * the same package and sets it as wallpaper. Returns false when either lookup gives 0, when
     * skipWallpaper is set, or on any exception, such as the package not being installed.
     */
    protected final boolean applyWallpaper(String pkgName) {
        try {
            Context themeContext = context.createPackageContext(pkgName, Context.CONTEXT_IGNORE_SECURITY);
            Resources res = themeContext.getResources();
            int wallpaperNameId = res.getIdentifier("theme_wallpaper", "string", pkgName);
            if (wallpaperNameId > 0) {
                String wallpaperName = res.getString(wallpaperNameId);
                int wallpaperId = res.getIdentifier(wallpaperName, "drawable", pkgName);
                if (wallpaperId > 0 && !skipWallpaper) {
                    PackageUtils.setWallpaperFromResource(LauncherApplication.getAppContext(), res, wallpaperId);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /******************************************************************************************
     *                                     private methods
     ******************************************************************************************/

    private void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    /**
     * Null-safe comparison: TextUtils.equals returns true when both sides are null.
     */
    private boolean isSelected(String pkgName) {
        return TextUtils.equals(pkgName, selectedPackage);
    }

    /**
     * add the resolved theme packages that are not listed yet.
     * @param manager package manager
     * @param list result list
     */
    private void addResolvedThemes(PackageManager manager, List<ResolveInfo> list) {
        // A package matched by several queried intents keeps the place it got from the first; the
        // duplicate check scans themes linearly for each resolved entry.
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            ThemeItem themeItem = new ThemeItem();
            themeItem.packageName = info.activityInfo.packageName;
            themeItem.name = info.activityInfo.loadLabel(manager).toString();
            themeItem.selected = isSelected(themeItem.packageName);
            // Taken from size() before the add, so it equals the entry's index when added; skipped
            // duplicates never use it.
            themeItem.order = themes.size();

            boolean continueLoop = false;
            Iterator<ThemeItem> iterator = themes.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().packageName, themeItem.packageName)) {
                    continueLoop = true;
                    break;
                }
            }
            if (continueLoop) {
                continue;
            }

            themes.add(themeItem);
            packageIndex.put(themeItem.packageName, themeItem.order);
        }
    }

    /**
     * Stages always run in this order: built-in entries, resolved packages, config themes. Since
     * packageIndex values are list positions, reordering the stages changes them. remote picks the
     * server config over the cached one.
     */
    private void loadThemes(boolean remote) {

        // reset
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList<>();
        }
        if (packageIndex == null) {
            packageIndex = new HashMap<>();
        } else {
            packageIndex.clear();
        }
        int themeTabStyle = LauncherSettings.getThemeTabStyle(context);
        Log.e("kk_ThemeInstalledView", "themeTabStyle = " + themeTabStyle);

        // Styles 0, 1 and 3 add androidL, androidN_1 and native; style 2 adds S, S.unity,
        // androidN_1 and native; any other style adds none.
        switch(themeTabStyle){
            case 0:
            case 1:
            case 3:
                ThemeItem themeItem = new ThemeItem();
                themeItem.name = String.format(context.getString(R.string.android_l_theme),"S9");
                themeItem.packageName = "com.norvemex.s10plus.launcher.s10lite.launcher.androidL";
                themeItem.selected = isSelected(themeItem.packageName);
                // order is read before each add, so it equals the index: 0, 1 and 2 here.
                themeItem.order = themes.size();
                packageIndex.put(themeItem.packageName, themeItem.order);
                themes.add(themeItem);
                themeItem = new ThemeItem();
                themeItem.name = context.getString(R.string.android_n_theme);
                themeItem.packageName = "com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1";
                themeItem.selected = isSelected(themeItem.packageName);
                themeItem.order = themes.size();
                packageIndex.put(themeItem.packageName, themeItem.order);
                themes.add(themeItem);
                // native theme
                themeItem = new ThemeItem();
                themeItem.name = context.getString(R.string.native_theme);
                themeItem.packageName = "native";
                themeItem.selected = isSelected(themeItem.packageName);
                themeItem.order = themes.size();
                packageIndex.put(themeItem.packageName, themeItem.order);
                themes.add(themeItem);
                break;
            case 2:
                themeItem = new ThemeItem();
                themeItem.name = String.format(context.getString(R.string.android_S8_theme),"S9");
                themeItem.packageName = "com.norvemex.s10plus.launcher.s10lite.launcher.android.S";
                themeItem.selected = isSelected(themeItem.packageName);
                themeItem.order = themes.size();
                // Adding before indexing gives the same result, as order was taken from size()
                // before the add.
                themes.add(themeItem);
                packageIndex.put(themeItem.packageName, themeItem.order);
                themeItem = new ThemeItem();
                themeItem.name = String.format(context.getString(R.string.android_S8_theme_unity),"S9");
                themeItem.packageName = "com.norvemex.s10plus.launcher.s10lite.launcher.android.S.unity";
                themeItem.selected = isSelected(themeItem.packageName);
                themeItem.order = themes.size();
                themes.add(themeItem);
                packageIndex.put(themeItem.packageName, themeItem.order);
                themeItem = new ThemeItem();
                themeItem.name = context.getString(R.string.android_n_theme);
                themeItem.packageName = "com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1";
                themeItem.selected = isSelected(themeItem.packageName);
                themeItem.order = themes.size();
                themes.add(themeItem);
                packageIndex.put(themeItem.packageName, themeItem.order);
                // native theme
                themeItem = new ThemeItem();
                themeItem.name = context.getString(R.string.native_theme);
                themeItem.packageName = "native";
                themeItem.selected = isSelected(themeItem.packageName);
                themeItem.order = themes.size();
                themes.add(themeItem);
                packageIndex.put(themeItem.packageName, themeItem.order);
                break;
        }

        // local themes in the phone
        try {
            PackageManager pm = context.getPackageManager();
            // Queries run in this order and each adds only packages not yet listed.
            addResolvedThemes(pm, pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
            addResolvedThemes(pm, pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
            addResolvedThemes(pm, pm.queryIntentActivities(new Intent("com.super.launcher.themes"), 0));
            // icon packs
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("com.fede.launcher.THEME_ICONPACK");
            addResolvedThemes(pm, pm.queryIntentActivities(intent, 0));
            // anddoes
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("com.anddoes.launcher.THEME");
            addResolvedThemes(pm, pm.queryIntentActivities(intent, 0));
        } catch (Exception ex) {
            Analytics.logEvent(context, "ThemeStore", "ex_initThemeData");
        } catch (OutOfMemoryError e) {
            Analytics.logEvent(context, "ThemeStore", "oom_initThemeData");
        }

        // cached or online config
        String configStr = null;
        // Any failure leaves configStr null, so the list ends after the local stages.
        try {
            if (remote) {
                configStr = ThemeConfigService.fetchRemoteConfig();
            } else {
                configStr = ThemeConfigService.loadCachedConfig();
            }
        } catch (Exception e) {
        }

        if (configStr != null) {
            List<ThemeItem> installed = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(configStr);
                JSONArray array = jsonObject.getJSONArray("themes");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ThemeItem themeItem = new ThemeItem();
                    themeItem.packageName = object.optString("package_name");
                    themeItem.name = PackageUtils.isChineseLocale() ? object.optString("theme_name_cn") : object.optString("theme_name_en");
                    themeItem.dirPath = LauncherSettings.ICON_PACK_DIR;
                    themeItem.previewUrl = object.optString("theme_preview");
                    themeItem.hotTag = object.optInt("new_hot_tag");
                    themeItem.apkUrl = object.optString("apk_url");
                    themeItem.downloadable = true;
                    // online records whether this load came from the server.
                    themeItem.online = remote;
                    themeItem.selected = isSelected(themeItem.packageName);

                    // keep only the themes whose folder exists
                    String themeName = themeItem.name.replace(" ", "").trim();
                    // The folder is matched by display name with spaces removed, and that name
                    // depends on the locale choice above.
                    File file = new File(themeItem.dirPath + themeName);
                    // Only themes with an existing folder are kept, with the folder's modification
                    // time stored in lastModified.
                    if (file.exists()) {
                        themeItem.lastModified = file.lastModified();
                        installed.add(themeItem);
                    }
                }

                // sort and add to list
                Collections.sort(installed, new ThemeOrderComparator(this));
                int size = installed.size();
                for (int i = 0;  i < size; i++) {
                    packageIndex.put(installed.get(i).packageName, themes.size());
                    ThemeItem themeItem = installed.get(i);
                    themes.add(themeItem);
                }
                installed.clear();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Does nothing before the first onShow creates the adapter.
     */
    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the latest progress dialog, if one was ever created, and redraws the grid with the
     * current selection flags.
     */
    final void dismissAndRefresh() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        notifyAdapter();
    }

    /**
     * When true, applyWallpaper returns false without setting the wallpaper even if the theme has
     * one.
     */
    boolean skipWallpaper = false;

    /******************************************************************************************
     *                                     implements
     ******************************************************************************************/

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

        // Out-of-range positions skip the dialog but are still logged below.
        if (themes.size() - 1 >= position) {
            // show option
            OptionsDialog dialog = new OptionsDialog(context);

            final String pkgName = themes.get(position).packageName;
            // Same space-stripped folder name applyTheme uses.
            final String themePath = themes.get(position).name.replace(" ", "").trim();

            ListView listView = new ListView(context);
            List<String> items = new ArrayList<>();
            items.add(context.getString(R.string.theme_apply));
            // This app's own package gets only the apply option.
            if (!TextUtils.equals(context.getPackageName(), pkgName)) {
                items.add(context.getString(R.string.theme_uninstall));
            }
            listView.setAdapter(new TextListAdapter(context, items));
            dialog.setContentView(listView);
            // A new ListView has no layout params, so this width change depends on coming after
            // setContentView.
            listView.getLayoutParams().width = (int) getResources().getDimension(R.dimen.theme_install_choose_list_wigth);
            // pkgName and themePath are fixed now; position still indexes themes when an option is
            // chosen.
            listView.setOnItemClickListener(new ThemeItemClickListener(this,position, pkgName, themePath, dialog));
            dialog.show();
        }

        Analytics.logEvent(context, "ThemeStore", "installedTab_clickPosition: " + position);
    }
}
