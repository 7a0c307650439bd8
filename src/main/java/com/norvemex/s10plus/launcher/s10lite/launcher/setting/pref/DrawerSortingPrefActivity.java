/*
 * Hosts the drawer sorting settings in the shared settings layout, with the toolbar area set to a
 * sort-dialog height. start opens the screen and logs the launch. onCreate resizes the toolbar's
 * parent, hides the toolbar divider, then adds or recovers a DrawerSortPreference fragment under
 * the tag "SETTINGS_FRAGMENT". A DrawerSortingBackStackListener retitles the toolbar from that
 * fragment on each back stack change.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.DrawerSortPreference;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.LauncherPreFragment;

public class DrawerSortingPrefActivity extends AppCompatActivity {
    private LauncherPreFragment settingsFragment;
    private Toolbar toolbar;
    /**
     * The toolbar's parent view, whose height onCreate overrides.
     */
    private ViewGroup container;

    public DrawerSortingPrefActivity() {
        super();
        this.settingsFragment = null;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DrawerSortingPrefActivity.class));
        Analytics.logEvent(context, "StartPrefActivity", "DrawerSortingPrefActivity");
    }

    public final void setToolbarTitle(String title) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(title);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.settings_activity);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // This relies on the toolbar's direct parent in settings_activity, which gets the pixel
        // height of the sort_dialog_height dimension.
        this.container = (ViewGroup) this.toolbar.getParent();
        ViewGroup.LayoutParams params = this.container.getLayoutParams();
        params.height = this.getResources().getDimensionPixelSize(R.dimen.sort_dialog_height);
        this.container.setLayoutParams(params);
        // The divider may be absent from the layout, so the lookup result is checked before it is
        // hidden.
        View view = this.findViewById(R.id.toolbar_divider);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.setSupportActionBar(this.toolbar);
        // A fresh start adds the fragment. After recreation the restored instance is found by tag
        // instead of adding a duplicate.
        if (savedInstanceState == null) {
            this.settingsFragment = new DrawerSortPreference();
            this.getFragmentManager().beginTransaction().add(R.id.fragment_container, this.settingsFragment, "SETTINGS_FRAGMENT").commit();
        } else {
            this.settingsFragment = (LauncherPreFragment) this.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        }
        this.getFragmentManager().addOnBackStackChangedListener(new DrawerSortingBackStackListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
