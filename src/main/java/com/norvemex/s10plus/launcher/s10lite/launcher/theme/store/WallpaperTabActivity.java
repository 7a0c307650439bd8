/*
 * Hosts the wallpaper screen as two ViewPager pages, the online tab at index 0 and the local tab
 * at 1, each with a matching ThemeTab indicator entry. Both tabs are built and given onInit in
 * onCreate, shown in onStart and hidden in onDestroy. Activity results go to both tabs, and each
 * one filters them by request code. Page swipes reach selectPage, which keeps the pager and the
 * indicator on the same index.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.WpaperConfigService;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.norvemex.s10plus.launcher.s10lite.slidingmenu.ViewListPagerAdapter;

import java.util.ArrayList;

public class WallpaperTabActivity extends Activity implements ViewPager.OnPageChangeListener {
    private TabView onlineTab;

    private TabView localTab;
    private int currentPage;
    private boolean pendingRefresh;
    private ViewPager viewPager;
    private ThemeTab tabIndicator;
    private ArrayList<View> tabViews = new ArrayList<View>();

    /**
     * switch to a new page
     */
    protected final void selectPage(int page) {
        // The early return on the current page ends the cycle between setCurrentItem and
        // onPageSelected. The null check covers calls before onCreate has set the pager.
        if (currentPage == page || viewPager == null) {
            return;
        }

        currentPage = page;
        viewPager.setCurrentItem(currentPage);
        tabIndicator.selectTab(currentPage);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        onlineTab.onActivityResult(requestCode, resultCode, data);
        localTab.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The store is initialized before either tab is built, because the local tab's onInit
        // reads cached names from it.
        LocalWallpaperStore.init();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.play_wallpaper_activity);

        // initialize tab views
        onlineTab = new WallpaperOnLineView(this);
        // The local tab's onInit registers its receiver and starts its loader thread here, before
        // any page is attached.
        onlineTab.onInit(savedInstanceState);

        localTab = new WallpaperLocalView(this);
        localTab.onInit(savedInstanceState);

        // find indicator layout and view pager
        tabIndicator = (ThemeTab) findViewById(R.id.indicator_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);

        tabViews.add(onlineTab);
        // Tab indices follow the order the views are added to tabViews, so page 0 is online and
        // page 1 is local.
        tabIndicator.addTab(0,
                getString(R.string.play_wallpaper_tab_online),
                new WallpaperTabOneClickListener(this));

        tabViews.add(localTab);
        tabIndicator.addTab(1,
                getString(R.string.play_wallpaper_tab_local),
                new WallpaperTabTwoClickListener(this));

        // set current page
        currentPage = 0;

        viewPager.setAdapter(new ViewListPagerAdapter(tabViews));
        viewPager.setCurrentItem(currentPage);
        tabIndicator.selectTab(currentPage);
        viewPager.setOnPageChangeListener(this);

        // Started only after both tabs and the pager are set up.
        WpaperConfigService.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localTab != null) {
            // The local tab's onHide unregisters the receiver registered in its onInit.
            localTab.onHide();
        }
        if (onlineTab != null) {
            onlineTab.onHide();
        }

        android.os.Process.myPid();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // no-op
    }

    @Override
    public void onPageSelected(int page) {
        selectPage(page);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (localTab != null) {
            localTab.onShow();
        }
        if (onlineTab != null) {
            onlineTab.onShow();
        }
        // A pending refresh runs after both tabs are shown and is then cleared, so it happens
        // once.
        if (pendingRefresh) {
            onlineTab.reload(false);
            localTab.reload(false);
            pendingRefresh = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /** The online list has been fetched: the online tab shows it. */
    public final void onListFetched() {
        onlineTab.reload(false);
    }
}
