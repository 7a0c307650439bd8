/*
 * Hosts the theme store tabs in a TabActivity and manages a popup and a loading overlay over its
 * root layout. Static launchers start it with a show_dialog_key flag and optional tab extras.
 * onCreate reads that flag, starts a TabHostSetupTask and registers a receiver for
 * loading-progress broadcasts; onDestroy cancels the task and unregisters the receiver.
 * dismissPopup and dispatchTouchEvent share the popupView and popupAnchor fields, so a touch that
 * starts outside the anchor closes the popup. From API 23, onCreate may show a storage-permission
 * dialog, and a grant reported under permissionRequestCode is passed on as a refresh broadcast.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

public class ThemeStoreTabHostActivity extends TabActivity {
    /**
     * Read from the launching intent in onCreate; it stays false when the extra is absent or the
     * intent is null.
     */
    public boolean showDialog;
    /*tabhost*/
    TabHost tabHost;
    /*menu button*/
    Menu menu;
    ViewGroup rootView; // parent layout of the activity
    View loadingView, loadingContainer; // the loading overlay, while it is shown
    Toolbar toolbar;
    RadioGroup radioGroup;
    private TabHostSetupTask loadTask;
    /**
     * Both are set while a popup is attached and cleared together by dismissPopup;
     * dispatchTouchEvent treats a non-null popupAnchor as an open popup.
     */
    View popupView, popupAnchor;
    /**
     * Because it is a constant, it can serve as a case label in onRequestPermissionsResult.
     */
    final private int permissionRequestCode = 123;
    /**
     * Created with the activity, so onCreate registers and onDestroy unregisters the same
     * instance.
     */
    private BroadcastReceiver progressReceiver = new ProgressReceiver(this);
    String tabString;
    /**
     * Set by resizeTabIcons to the ratio of normal to large icon size.
     */
    float iconScale;
    /**
     * Reused for each down event in dispatchTouchEvent, so no Rect is allocated per touch.
     */
    Rect hitRect = new Rect();

    /**
     * Starts the activity with show_dialog_key true, which onCreate reads back into showDialog,
     * and with extra_tab set to 1.
     */
    public static void launchWithDialog(Context context) {
        Intent intent = new Intent(context, ThemeStoreTabHostActivity.class);
        intent.setFlags(268435456);
        intent.putExtra("show_dialog_key", true);
        intent.putExtra("extra_tab", 1);
        context.startActivity(intent);
    }

    /**
     * Removes the popup from its parent and forgets both references. When popupView is not
     * attached, nothing changes and both fields stay set.
     */
    final void dismissPopup() {
        if(this.popupView != null) {
            ViewGroup parent;
            if((parent = (ViewGroup)this.popupView.getParent()) != null) {
                parent.removeView(this.popupView);
                this.popupView = null;
                this.popupAnchor = null;
            }

        }
    }

    /**
     * Same launch as launchWithDialog but with show_dialog_key false. A null tab just leaves
     * EXTRA_TAB_STRING off the intent.
     */
    public static void launchWithTab(Context context, String tab) {
        Intent intent = new Intent(context, ThemeStoreTabHostActivity.class);
        intent.setFlags(268435456);
        intent.putExtra("show_dialog_key", false);
        if (tab != null) {
            intent.putExtra("EXTRA_TAB_STRING", tab);
        }

        context.startActivity(intent);
    }

    /**
     * Static, so code holding only the activity can empty the menu kept by onCreateOptionsMenu.
     * Does nothing before that menu exists.
     */
    static void clearMenu(ThemeStoreTabHostActivity activity) {
        if (activity.menu != null) {
            activity.menu.clear();
        }
    }

    // Scales the tab icons from the large icon size down to the normal icon size.
    static void resizeTabIcons(ThemeStoreTabHostActivity activity) {
        Resources resources = activity.getResources();
        // For example, normal and large dimensions of 48 and 64 give 0.75, so a selector 64 pixels
        // wide gets bounds 48 wide. The int casts drop any fraction.
        activity.iconScale = resources.getDimension(R.dimen.app_icon_size) / resources.getDimension(R.dimen.app_icon_size_large);
        Drawable themeIcon = resources.getDrawable(R.drawable.play_theme_tab_selector);
        themeIcon.setBounds(0, 0, (int) (themeIcon.getMinimumWidth() * activity.iconScale),
                (int) (themeIcon.getMinimumHeight() * activity.iconScale));
        ((RadioButton) activity.findViewById(R.id.theme_tab)).setCompoundDrawables(null, themeIcon, null, null);
        Drawable wallpaperIcon = resources.getDrawable(R.drawable.play_wallpaper_tab_selector);
        wallpaperIcon.setBounds(0, 0, (int) (wallpaperIcon.getMinimumWidth() * activity.iconScale),
                (int) (wallpaperIcon.getMinimumHeight() * activity.iconScale));
        ((RadioButton) activity.findViewById(R.id.wallpaper_tab)).setCompoundDrawables(null, wallpaperIcon, null, null);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only down events are checked, so a gesture that began inside the anchor is not cut off
        // later.
        if(event.getAction() == MotionEvent.ACTION_DOWN && this.popupAnchor != null) {
            this.popupAnchor.getHitRect(this.hitRect);
            if(!this.hitRect.contains((int)event.getX(), (int)event.getY())) {
                this.dismissPopup();
                // Consuming the event keeps the touch that closed the popup from also reaching the
                // views underneath.
                return true;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Screen metrics are initialised before anything else in the activity runs, even before
        // super.onCreate.
        ScreenMetrics.init(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.play_main_activity);
        this.rootView = (ViewGroup)this.findViewById(R.id.play_main_root);
        // The window flags and status bar color are applied only from API 21, where
        // setStatusBarColor exists.
        if(Build.VERSION.SDK_INT >= 21) {
            Window window;
            (window = this.getWindow()).clearFlags(67108864);
            window.addFlags(-2147483648);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }


        if(this.getIntent() != null) {
            this.showDialog = this.getIntent().getBooleanExtra("show_dialog_key", false);
        }

        this.loadTask = new TabHostSetupTask(this);
        // Starts the tab setup in the background. loadTask is kept so onDestroy can cancel it.
        this.loadTask.execute(new Integer[0]);

        // A failed registration is only logged; onDestroy tolerates a receiver that was never
        // registered.
        try {
            this.registerReceiver(this.progressReceiver,
                    new IntentFilter("com.norvemex.s10plus.launcherupdate_loading_progress_action"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if(Build.VERSION.SDK_INT >= 23) {
            int readPermission = this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            int writePermission = this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            // This branch runs when either storage permission is missing.
            if(readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                if(!this.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") || this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    (new com.afollestad.materialdialogs.MaterialDialog.Builder(
                            this)).theme(com.afollestad.materialdialogs.Theme.LIGHT).content(R.string
                            .request_permission_toast).positiveText(R.string.got_it).cancelable(false).negativeText(R
                            .string.cancel).callback(new PermissionDialogCallback(this)).show();
                    return;
                }

            }
        }

    }

    /** Removes the loading overlay, if one is shown. */
    final void hideLoadingProgress() {
        if (this.loadingView != null) {
            this.rootView.removeView(this.loadingView);
            this.loadingView = null;
            this.loadingContainer = null;
        }
    }

    /**
     * Keeps the menu for clearMenu and adds no items itself. Returning true lets the menu be
     * shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        return true;
    }


    protected void onResume() {
        super.onResume();

    }

    protected void onDestroy() {
        if(this.loadTask != null) {
            // cancel(true) allows the running task to be interrupted, and clearing the field drops
            // the last reference here.
            this.loadTask.cancel(true);
            this.loadTask = null;
        }

        if(this.progressReceiver != null) {
            try {
                 // unregisterReceiver throws when the receiver is not registered, for example
                 // after a failed registration in onCreate, so any error is swallowed.
                 unregisterReceiver(this.progressReceiver);
            } catch (Exception ex) { }
        }

        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (getString(R.string.menu_google_play).equals(item.getTitle())) {
            if (PackageUtils.isPackageInstalled(this, "com.android.vending")) {
                Intent intent;
                (intent = new Intent()).setFlags(268435456);
                intent.setAction("android.intent.action.MAIN");
                intent.setComponent(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"));
                this.startActivity(intent);
            } else {
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }

        // Every item is reported as handled, including ones that matched nothing above.
        return true;
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the first grant result is checked, so a request for both storage permissions
            // counts as granted when the first one is.
            case permissionRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, let the online view know.
                    Intent refreshIntent = new Intent(ThemeOnlineView.ACTION_REFRESH);
                    // ThemeTabActivity registers its package receiver for this same action.
                    sendBroadcast(refreshIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "It's a pity!", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each gain or loss of focus is broadcast with a has_focus extra, so other components can
        // react without holding a reference to this activity.
        Intent intent = new Intent("com.norvemex.s10plus.launcher_ACTION_FOCUS_STATE");
        intent.putExtra("has_focus", hasFocus);
        this.sendBroadcast(intent);
    }
}
