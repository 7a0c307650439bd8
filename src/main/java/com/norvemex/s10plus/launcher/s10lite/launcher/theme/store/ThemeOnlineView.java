/*
 * Lists config themes whose folder is not on storage yet and offers to download them. loadThemes
 * clears and refills the themes list from either the cached config, shuffled, or the server
 * config, in config order. Each constructor inflates the layout and registers a receiver for this
 * package's fb_reward action, which onHide unregisters; onInit must run before onShow so the grid
 * exists. A click on a downloadable entry opens a confirm dialog whose download button is handled
 * by ThemeOnlineClickListener; other entries open the Play Store.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ThemeConfigService;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.ThemeDownloadTask;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.ThemeItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeOnlineView extends TabView implements AdapterView.OnItemClickListener{

    /**
     * ACTION_REFRESH and ACTION_UPDATE copy these values when the class loads, so reassigning
     * these fields later does not change the actions.
     */
    public static String UNINSTALLED_THEME_DIR_NAME = "s9_launcheraction_uninstalled_theme";
    public static String TEST_MODE_ACTION = "action_test_mode";
    /** Asks both theme tabs to reload from the cached list. */
    public static final String ACTION_REFRESH = UNINSTALLED_THEME_DIR_NAME;
    /** Asks both theme tabs to reload from the theme server. */
    public static final String ACTION_UPDATE = TEST_MODE_ACTION;

    private Context context;
    /**
     * Registered by init from each constructor, using the Context passed in, and unregistered in
     * onHide through that same Context.
     */
    BroadcastReceiver rewardReceiver;
    private GridView gridView;
    private ThemeListAdapter adapter;
    private List<ThemeItem> themes; // all themes
    /**
     * Cleared after the first onShow and by onHide, so only the first show loads; reload refreshes
     * afterwards.
     */
    private boolean needsLoad = true;
    /**
     * Never reset, so orders keep growing across loads: 4 new themes loaded twice get 0 to 3, then
     * 4 to 7. Relative order within a load is still config order.
     */
    private int orderCounter = 0;

    /******************************************************************************************
     *                                     life cycle
     ******************************************************************************************/

    public ThemeOnlineView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ThemeOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ThemeOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The first show loads from the cache, switches the adapter to online mode and the online
     * column count, and when nothing was cached broadcasts a request with extra_show_progress
     * true.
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
            adapter.enableOnlineMode();
            gridView.setNumColumns(context.getResources().getInteger(R.integer.theme_grid_columns_online));
            gridView.setAdapter(adapter);

            if (themes == null || themes.size() == 0) {
                Intent intent = new Intent("com.norvemex.s10plus.launcherupdate_loading_progress_action");
                intent.putExtra("extra_show_progress", true);
                context.sendBroadcast(intent);
            }

            needsLoad = false;
        }
    }

    @Override
    protected final void onHide() {
        super.onHide();
        needsLoad = false; // if returning from another tab, don't reload
        // Null checks let onHide run even if the tab was never shown.
        if (themes != null) {
            themes.clear();
        }
        if (adapter != null) {
            adapter.release();
        }
        // onHide runs once, when the store closes, so the receiver registered at construction
        // goes with it.
        context.unregisterReceiver(rewardReceiver);
    }

    @Override
    protected final void onInit(Bundle savedState) {
        super.onInit(savedState);
        // The grid comes from the layout init inflated in the constructor.
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
    }

    /******************************************************************************************
     *                                     actions
     ******************************************************************************************/

    @Override
    public final void reload(boolean clearCache) {
        // Broadcasts extra_show_progress false after loading, the counterpart of the true
        // broadcast onShow sends for an empty cache.
        loadThemes(clearCache);
        Intent intent = new Intent("com.norvemex.s10plus.launcherupdate_loading_progress_action");
        intent.putExtra("extra_show_progress", false);
        context.sendBroadcast(intent);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the shared pool executor, so several downloads can proceed at once instead of
     * queueing behind other AsyncTasks.
     */
    protected final void downloadTheme(String url, String name) {
        ThemeDownloadTask task = new ThemeDownloadTask(url, name, context);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /******************************************************************************************
     *                                     private methods
     ******************************************************************************************/

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
        rewardReceiver = new ThemeOnlineReceiver(this);
        // The action is this package's name plus a fixed suffix, so only broadcasts with that
        // exact action reach the receiver.
        context.registerReceiver(rewardReceiver, new IntentFilter(context.getPackageName() + "_action_fb_reward"));
    }

    /**
     * themes is cleared in place, then filled from exactly one source chosen by remote.
     */
    private void loadThemes(boolean remote) {
        // reset
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList<>();
        }

        if (remote) {
            loadRemoteThemes();
        } else {
            loadCachedThemes();
        }
    }

    /**
     * Entries are marked offline, keep a growing order and are shuffled after loading, so the
     * cached list shows in random order each time.
     */
    private void loadCachedThemes() {
        // cached theme config
        String configStr = null;
        try {
            configStr = ThemeConfigService.loadCachedConfig();
        } catch (Exception ignored) {}

        if (configStr != null) {
            List<ThemeItem> uninstalled = new ArrayList<>();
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
                    themeItem.online = false;

                    // keep only the themes that are not downloaded yet
                    String themeName = themeItem.packageName.substring(19);
                    File file = new File(themeItem.dirPath + themeName);
                    // Themes already downloaded are left out of this tab.
                    if (!file.exists()) {
                        themeItem.order = orderCounter++;
                        uninstalled.add(themeItem);
                    }
                }

                for (ThemeItem item : uninstalled) {
                    themes.add(item);
                }
                // Only the cached path shuffles; order still holds the config sequence.
                Collections.shuffle(themes);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same parsing and folder filter as the cached path, but entries are marked online and keep
     * config order.
     */
    private void loadRemoteThemes() {
        // load remote themes
        String configStr = null;
        try {
            // A failed fetch leaves themes empty, since loadThemes cleared it before this call.
            configStr = ThemeConfigService.fetchRemoteConfig();
        } catch (Exception ignored) {}
        if (configStr != null) {
            List<ThemeItem> uninstalled = new ArrayList<>();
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
                    themeItem.online = true;

                    // keep only the themes that are not downloaded yet
                    String themeName = themeItem.packageName.substring(19);
                    File file = new File(themeItem.dirPath + themeName);
                    if (!file.exists()) {
                        themeItem.order = orderCounter++;
                        uninstalled.add(themeItem);
                    }
                }

                for (ThemeItem item : uninstalled) {
                    themes.add(item);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /******************************************************************************************
     *                                     implements
     ******************************************************************************************/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThemeItem themeItem = themes.get(position);
        // The labeled block lets the flag check below leave it with break, skipping the dialog.
        showDialog:
        if (themeItem.downloadable) {

            // always false, so the download dialog is always shown
            boolean flag = false;
            if (flag) {
                break showDialog;
            }

            // url and dir are captured for ThemeOnlineClickListener, which also receives the
            // builder.
            final String url = themeItem.apkUrl;
            final String dir = themeItem.dirPath;
            DialogBuilder builder = new DialogBuilder(context);
            builder.setTitle(R.string.download_them_dialog_title);
            builder.setMessage(R.string.download_theme_dialog_message)
                    .setPositiveButton(R.string.download, new ThemeOnlineClickListener(this, url, dir, builder))
                    .setNegativeButton(R.string.cancel, null).show();

        } else {
            PackageUtils.openPlayStore(context, themeItem.packageName);
        }
        // goToPlayStore is logged on every click, including ones that only open the download
        // dialog.
        Analytics.logEvent(context, "ThemeStore", "goToPlayStore");
        Analytics.logEvent(context, "ThemeStore", "onLineTab_position: " + position);
    }
}
