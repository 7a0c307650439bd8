/*
 * Activity that hosts the launcher's sliding side menu. If the sidebar setting is on, onCreate
 * installs the menu fragment and enables sliding; if it is off, it offsets the menu by the full
 * screen width and disables sliding. It also wires open, close and position listeners that resume,
 * pause and fade the fragment's containers, and it registers a broadcast receiver that onDestroy
 * unregisters. menuFragment stays null when the sidebar is off, so the listeners check it before
 * use.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib.SlidingMenu;
import com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {
    protected Fragment menuFragment;
    protected BroadcastReceiver exitReceiver;
    /**
     * Shared by the open and close listeners: posted after the menu opens and removed when it
     * closes.
     */
    Runnable refreshRunnable = new RefreshRunnable(this);
    private int titleResId;
    /**
     * Static, so it holds the setting read by whichever instance was created most recently.
     */
    public static boolean sidebarEnabled = false;

    /**
     * The title resource is applied only later, in onCreate.
     */
    public BaseActivity(int titleRes) {
        super();
        this.titleResId = titleRes;
    }

    public final void updateMenuBackground() {
        getSlidingMenu().setBackgroundColor(LauncherSettings.getSlidingMenuBackgroundColor(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request 51 with data, the returned app list is saved and the favourite apps are
        // reloaded. Any exception, such as one from a null or differently typed menuFragment, is
        // only printed, and super runs in every case.
        if (requestCode == 51 && data != null) {
            String s = data.getStringExtra("intent_key_apps");

            try
            {
                LauncherSettings.setSidebarApps(this, s);
                ((SlidingMenuFragment) menuFragment).favoriteAppContainer.reloadApps();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(titleResId);
        // The behind view has to be set first because it contains the menu_frame container that
        // the fragment goes into and that is looked up below.
        setBehindContentView(getLayoutInflater().inflate(R.layout.sliding_bar_menu_frame, null));

        sidebarEnabled = LauncherSettings.isSidebarEnabled(this);

        if (sidebarEnabled) {
            // set the Behind View Fragment
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            menuFragment = new SlidingMenuFragment();
            ft.replace(R.id.menu_frame, menuFragment);
            ft.commit();
        }

        SlidingMenu menu = getSlidingMenu();
        // customize the SlidingMenu

        if (sidebarEnabled) {
            menu.setTouchModeAbove(1);
            int marginSize = getResources().getDimensionPixelSize(R.dimen.sidebar_margin_size);
            menu.setTouchMargin(marginSize);

            // Only the "not full screen" mode gives the menu an offset; any other value keeps the
            // library's default.
            if (TextUtils.equals(LauncherSettings.getSidebarDisplayMode(this), "not full screen"))
            {
                menu.setOffsets(getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset), 0);
            }

            int alpha = LauncherSettings.getMenuFrameColor(this);
            FrameLayout frameLayout = (FrameLayout)findViewById(R.id.menu_frame);
            frameLayout.setBackgroundColor(alpha);
            menu.setSlidingEnabled(true);
        } else {
            Point displaySize = new Point();
            Display display = getWindowManager().getDefaultDisplay();

            // If getRealSize throws an Error, for example on a platform that lacks the method,
            // this falls back to getSize, which leaves out system decorations.
            try {
                display.getRealSize(displaySize);
            }
            catch (Error e) {
                display.getSize(displaySize);
            }

            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // The menu is offset by the full display width, and sliding is turned off below.
            menu.setOffsets(0, displaySize.x);
            menu.setTouchModeBehind(2);
            menu.setSlidingEnabled(false);
        }

        menu.setBehindScrollScale(1.1f);

        menu.setOnOpenedListener(new OnMenuOpenedListener(this));
        menu.setOnClosedListener(new OnMenuClosedListener(this));
        menu.setOnPositionListener(new MenuPositionListener(this));

        // Applies the background colour from settings once the menu is configured.
        updateMenuBackground();

        exitReceiver = new ExitLauncherReceiver(this);
        // The receiver field is assigned before registering, so onDestroy can find it and
        // unregister it.
        registerReceiver(exitReceiver,
                new IntentFilter("com.norvemex.s10plus.launcher.s10lite.launcher.broadcast.action_exit_launcher"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (exitReceiver != null) {
            try {
                // Exceptions are swallowed so that an already unregistered receiver cannot break
                // teardown.
                unregisterReceiver(exitReceiver);
            } catch (Exception e) {
            }
            exitReceiver = null;
        }
    }

    @Override
    public boolean onKeyUp(int code, KeyEvent kevent) {
        if (code == KeyEvent.KEYCODE_BACK) // intercept the BACK Key
        {
            if (getSlidingMenu().isMenuShowing()) {
                // while the recommend popup is shown in the open menu, the key is not handled here
                SlidingMenu menu = getSlidingMenu();

                if(menu != null && menu.findViewById(R.id.fb_recommend_parent) != null)
                {
                    return false;
                }
            }
        }

        return super.onKeyUp(code, kevent);
    }
}
