/*
 * Hosts the security and privacy settings in the shared settings layout, with a toolbar as its
 * action bar. start opens the screen and logs the launch. onCreate adds or recovers the settings
 * fragment under the tag "SETTINGS_FRAGMENT", and a CommonSecurityBackStackListener retitles the
 * toolbar from that fragment on each back stack change. onActivityResult stores app lists returned
 * by screens started for a result.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.CommonSecurityAndPrivacyPreFragment;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.LauncherPreFragment;

public class CommonSecurityAndPrivacyPrefActivity extends AppCompatActivity {
    /**
     * Set on first creation, or looked up by tag after recreation.
     */
    private LauncherPreFragment settingsFragment;
    private Toolbar toolbar;

    public CommonSecurityAndPrivacyPrefActivity() {
        super();
        this.settingsFragment = null;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommonSecurityAndPrivacyPrefActivity.class));
        Analytics.logEvent(context, "StartPrefActivity", "CommonSecurityAndPrivacyPrefActivity");
    }

    /**
     * Ignored until onCreate has found the toolbar.
     */
    public final void setToolbarTitle(String title) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(title);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 68 saves the returned app list whatever the result code, as long as data came
        // back. A failed save is printed and otherwise ignored.
        if (requestCode == 68) {
            if (data != null) {
                String stringExtra = data.getStringExtra("intent_key_apps");

                try {
                    LauncherSettings.saveSelectedApps(this, stringExtra);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else if (requestCode == 71 && resultCode == -1) {
            LauncherSettings.saveConfirmedApps(this, data.getStringExtra("intent_key_apps"));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.settings_activity);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        // On a fresh start the fragment is added under its tag. After recreation the fragment
        // manager has already restored it, so it is only looked up, which avoids adding a second
        // copy.
        if (savedInstanceState == null) {
            this.settingsFragment = new CommonSecurityAndPrivacyPreFragment();
            this.getFragmentManager().beginTransaction().add(R.id.fragment_container, this.settingsFragment, "SETTINGS_FRAGMENT").commit();
        } else {
            this.settingsFragment = (LauncherPreFragment) this.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        }
        this.getFragmentManager().addOnBackStackChangedListener(new CommonSecurityBackStackListener(this));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
