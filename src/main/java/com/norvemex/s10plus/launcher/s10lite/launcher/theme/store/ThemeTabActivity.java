/*
 * Shows the theme store as two ViewPager pages, online themes at index 0 and installed themes at
 * index 1, with a ThemeTab strip kept in step with the pager. onCreate builds both views, picks
 * the start page from the extra_tab extra, registers one receiver for package add and remove
 * events and for the views' refresh and update actions, and starts ThemeConfigService. onStart
 * calls onShow on both views and reloads them once when needsRefresh is set. onDestroy calls
 * onHide on both and unregisters the receiver. onCreate also sets the public static isSmallScreen
 * flag from the screen diagonal.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ThemeConfigService;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.slidingmenu.ViewListPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ThemeTabActivity extends Activity implements OnPageChangeListener {

    /**
     * onCreate sets it to true for small screens and never back to false, so the value carries
     * over to later instances in the same process.
     */
    public static boolean isSmallScreen = false;
    /**
     * Cleared by onStart right after both views are reloaded.
     */
    boolean needsRefresh;
    public static boolean hasPendingUpdate = false;
    TabView onlineView;
    TabView installedView;
    private ViewPager viewPager;
    /**
     * Page order here must match tab ids 0 and 1, because ThemeTab selects by child position.
     */
    private ArrayList<View> pages = new ArrayList<View>();
    private int currentTab;
    private BroadcastReceiver packageReceiver;
    private ThemeTab tabLayout;

    /**
     * Returns early when the page is already current. This also stops the onPageSelected callback
     * fired by setCurrentItem from repeating the work. Nothing changes while viewPager is null.
     */
    protected final void selectPage(int page) {
        if (currentTab == page) {
            return;
        }
        if (viewPager != null) {
            currentTab = page;
            viewPager.setCurrentItem(currentTab);
            tabLayout.selectTab(currentTab);
        }
    }

    @Override
    public void onBackPressed() {
        if (currentTab == 0 && onlineView != null) {
            ThemeOnlineView themeOnlineView = (ThemeOnlineView) onlineView;
            if (0 != 0 && 0 != 0) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);

        Display localDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localDisplay.getMetrics(localDisplayMetrics);
        int densityDpi = localDisplayMetrics.densityDpi;
        // Width and height are in pixels, so the pixel diagonal divided by densityDpi approximates
        // the diagonal in inches.
        int width = localDisplay.getWidth();
        int height = localDisplay.getHeight();
        float diagonalPixels = (float) Math.sqrt(height * height + width * width);
        float diagonalInches = diagonalPixels / densityDpi;


        // For example, 480x800 at 240 dpi gives about 933 pixels, or 3.9 inches, which counts as
        // small. 1080x1920 at 480 dpi gives about 4.6 inches, which does not.
        if (diagonalInches < 4.1f/*isSmallScreen*/) {
            ThemeTabActivity.isSmallScreen = true;
        }

        // The current theme's package is handed to the installed view before its onInit runs.
        String packageName = LauncherSettings.getCurrentTheme(this);
        onlineView = new ThemeOnlineView(this);
        onlineView.onInit(savedInstanceState);

        installedView = new ThemeInstalledView(this);
        installedView.setSelectedPackage(packageName);
        installedView.onInit(savedInstanceState);

        tabLayout = (ThemeTab) findViewById(R.id.indicator_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);

        pages.add(onlineView);
        // Tabs are added in page order, with ids equal to their page index.
        tabLayout.addTab(0, getString(R.string.theme_online_tab_name), new OnlineTabClickListener(this));
        pages.add(installedView);
        tabLayout.addTab(1, getString(R.string.theme_installed_tab_name), new LocalTabClickListener(this));

        Intent localIntent = getIntent();
        if (localIntent != null) {
            // The value is not range-checked; anything other than 0 or 1 leaves no tab
            // highlighted.
            currentTab = localIntent.getIntExtra("extra_tab", 0);
        } else {
            currentTab = 0;
        }
        viewPager.setAdapter(new ViewListPagerAdapter(pages));
        viewPager.setCurrentItem(currentTab);
        tabLayout.selectTab(currentTab);
        // The listener is added after the first setCurrentItem, so the initial page is not
        // reported back through onPageSelected.
        viewPager.addOnPageChangeListener(this);

        packageReceiver = new ThemeChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // One receiver is registered under four filters. Package events need the package data
        // scheme, while the refresh and update actions use plain filters so they still match
        // intents that carry no data.
        registerReceiver(packageReceiver, filter);
        filter = new IntentFilter(ThemeOnlineView.ACTION_REFRESH);
        registerReceiver(packageReceiver, filter);
        registerReceiver(packageReceiver, new IntentFilter(ThemeInstalledView.ACTION_REFRESH));
        registerReceiver(packageReceiver, new IntentFilter(ThemeOnlineView.ACTION_UPDATE));

        ThemeConfigService.start(this);

        try {
            // Sets ViewConfiguration's private sHasPermanentMenuKey field to false through
            // reflection. If the field is missing or inaccessible, the exception is only logged.
            ViewConfiguration vc = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(vc, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Analytics.logEvent(this.getApplicationContext(), "ThemeStore", "themeStoreOnCreate");
        sendBroadcast(new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_UPDATA_DRAWER_SOFT"));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.theme_store_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy() {
        super.onDestroy();

        if (installedView != null) {
            installedView.onHide();
        }
        if (onlineView != null) {
            onlineView.onHide();
        }
        // A single unregisterReceiver call removes the receiver from all four filters registered
        // in onCreate.
        unregisterReceiver(packageReceiver);

        android.os.Process.myPid();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens a market search for icon packs, then still passes the item to the superclass.
            case R.id.search_more_themes_item:
                PackageUtils.searchMarket(this, "icon pack");
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps currentTab and the tab strip in step when the user swipes between pages.
     */
    public void onPageSelected(int position) {
        selectPage(position);
    }

    protected void onPause() {
        super.onPause();
    }


    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (installedView != null) {
            installedView.onShow();
        }
        if (onlineView != null) {
            onlineView.onShow();
        }

        // Both views are reloaded together and the flag is cleared, so the next start does not
        // reload again unless something sets it.
        if (needsRefresh) {
            onlineView.reload(false);
            installedView.reload(false);
            needsRefresh = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
