/*
 * Hosts every settings screen in one activity. A RootFragment is added under the tag root. Opening
 * a section, either from a preference row or through the gesture extra, replaces the current
 * screen with a fragment built from its class name and pushed on the back stack under that name;
 * fragmentTag and the toolbar title follow every push and pop. The activity also keeps the
 * purchase flag read from BillingHelper, forwards some activity results to the screens that
 * started them, and invalidates the launcher's grid whenever the default preferences change.
 * Static helpers give the fragments analytics logging, guarding of pro rows and default-home
 * checks.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.ad.billing.BillingHelper;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherAppState;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherService;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.DrawerPreFragment;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.FolderPreFragment;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.GesturePreFragment;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.LauncherPreFragment;

/**
 * The settings host: the root list of sections, each pushed as a fragment under its class name
 * with the row's title in the toolbar; Back pops to the root.
 */
public class SettingsActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback,
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Intent extra naming the section to open at start; only the gesture value is acted on.
     */
    static final String EXTRA_SECTION = "extra_section";
    static final String ROOT_TAG = "root";

    /**
     * Tag of the screen shown now: ROOT_TAG or a fragment class name, updated on every push and
     * pop.
     */
    String fragmentTag = ROOT_TAG;
    /**
     * Read again from BillingHelper in both onCreate and onResume, so a purchase made elsewhere
     * counts as soon as this screen comes back.
     */
    boolean primeUnlocked;
    private Toolbar toolbar;

    /** Opens the settings at a section; "gueture" is the gesture screen. */
    public static void openSection(Context context, String section) {
        Intent intent = new Intent(context, SettingsActivity.class).putExtra(EXTRA_SECTION, section);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void recordClick(Preference preference) {
        // The preference key is logged as the action, so a click on a row keyed k logs
        // settings_click with k.
        Analytics.logEvent(preference.getContext(), "settings_click", preference.getKey());
    }

    public static void recordChange(Preference preference, Object newValue) {
        // The new value is joined to the key, so turning on a checkbox keyed k logs "k=true".
        Analytics.logEvent(preference.getContext(), "settings_change", preference.getKey() + "=" + newValue);
    }

    public static void logEvent(String category, String action, Context context) {
        Analytics.logEvent(context, category, action);
    }

    public static void onPrimeOptionSelected(String key, String title, Context context) {
        // Logs the key and title joined as "key=title" under a separate settings_prime_option
        // category.
        Analytics.logEvent(context, "settings_prime_option", key + "=" + title);
    }

    /** Puts the row behind the purchase check: its listeners run only while the pro features are bought. */
    public static void markProPreference(Context context, Preference preference) {
        // The guards wrap whichever listeners are set at the moment of the call, so this must run
        // after the row's own listeners are attached; a listener set later replaces the guard.
        preference.setOnPreferenceClickListener(new PreferenceClickGuard(context, preference.getOnPreferenceClickListener()));
        preference.setOnPreferenceChangeListener(new PreferenceChangeGuard(context, preference.getOnPreferenceChangeListener()));
    }

    /** True when another home app is the default, so the chooser must be asked for directly. */
    public static boolean needsResolverActivity(Context context) {
        String current = defaultHomePackage(context);
        // A null package means no home activity resolved, and "android" is the system chooser
        // answering because no default is set. With another launcher as the default this returns
        // true; with this app or no default set it returns false.
        return current != null && !"android".equals(current) && !context.getPackageName().equals(current);
    }

    static String defaultHomePackage(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY limits the answer to activities in the default category, so with
        // several home apps and none chosen, the chooser is what resolves.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    public boolean isProVersion() {
        return primeUnlocked;
    }

    /** The activity title is the toolbar's: the support action bar copies it over at start. */
    public final void setToolbarTitle(String title) {
        setTitle(title);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag is already set when any fragment restored during
        // that call asks isProVersion().
        primeUnlocked = BillingHelper.isPrime(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getFragmentManager().addOnBackStackChangedListener(new SettingsBackStackListener(this));
        // Unregistered again in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        // Only on a fresh start: after a restore, the fragment manager brings back the fragments
        // and the back stack itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fragment_container, new RootFragment(), ROOT_TAG).commit();
            setToolbarTitle(getString(R.string.settings_title));
            // Must equal the section string that callers pass to openSection. The gesture screen
            // is pushed over the root, so Back returns to the root list.
            if ("gueture".equals(getIntent().getStringExtra(EXTRA_SECTION))) {
                startFragment(GesturePreFragment.class.getName(), getString(R.string.pref_gesture_title));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        primeUnlocked = BillingHelper.isPrime(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    /** A changed setting drops the launcher's profile: the launcher is made again when it comes back. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for every key written to the default preferences, including writes made by these
        // settings screens; which key changed makes no difference.
        LauncherAppState.getInstance().getDynamicGrid().invalidate();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference preference) {
        // The row's fragment attribute holds a class name; returning true tells the caller the
        // start was handled here.
        startFragment(preference.getFragment(), String.valueOf(preference.getTitle()));
        return true;
    }

    void startFragment(String className, String title) {
        Bundle args = new Bundle();
        // The title also travels to the new fragment in its arguments.
        args.putString(":android:show_fragment_title", title);
        fragmentTag = className;
        // replace plus addToBackStack under the class name means a pop restores the previous
        // screen, and findFragmentByTag can locate a screen by its class name, as onActivityResult
        // does for the folder screen.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, Fragment.instantiate(this, className, args), className)
                .addToBackStack(className).commit();
        setToolbarTitle(title);
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStackImmediate finishes the pop at once, so the lookup below sees the screen
            // that is showing afterwards.
            getFragmentManager().popBackStackImmediate();
            Fragment shown = getFragmentManager().findFragmentById(R.id.fragment_container);
            fragmentTag = shown == null ? ROOT_TAG : shown.getTag();
            // Every screen other than the root must be a LauncherPreFragment here, or the cast
            // fails.
            setToolbarTitle(ROOT_TAG.equals(fragmentTag) ? getString(R.string.settings_title)
                    : ((LauncherPreFragment) shown).getFragmentTitle());
        } else {
            // With nothing on the back stack, Back leaves the settings in the usual way.
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The folder screen starts its crop step from this activity, so the result comes here.
        if (requestCode == 2) {
            Fragment folder = getFragmentManager().findFragmentByTag(FolderPreFragment.class.getName());
            // If the folder screen is no longer in the fragment manager, the result is dropped.
            if (folder != null) {
                folder.onActivityResult(requestCode, resultCode, data);
            }
        }
        // The drawer screen's hidden-apps row asks for the unlock pattern first.
        if (requestCode == 1101 && resultCode == RESULT_OK) {
            DrawerPreFragment.launchHideAppsScreen(this);
        }
        // The drawer screen's folders row: the picked apps go into a new drawer folder.
        if (requestCode == 34 && resultCode == RESULT_OK && data != null) {
            String apps = data.getStringExtra("intent_key_apps");
            // A missing or empty app list adds no folder.
            if (apps != null && !apps.isEmpty()) {
                Launcher.addDrawerFolder(this, apps);
            }
        }
    }

    /** Asks before handing HOME to the system chooser. */
    void showSetDefaultDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        // Cancel changes nothing; OK hands control to the listener, which gets both the builder
        // and this activity.
        builder.setTitle(R.string.pref_set_default_launcher_title).setMessage(R.string.pref_set_default_launcher_message)
                .setPositiveButton(R.string.ok, new SetDefaultHomeClickListener(builder, this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The root list: a row per section, the security and sorting screens, the notification toolbar
     * (posted or cancelled at once), the side menu (taken when the launcher is made again) and the
     * default launcher row.
     */
    public static class RootFragment extends LauncherPreFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preference_settings);
            // Returning false keeps the checkbox unchanged; its checked state is set from the
            // actual default home app in onResume instead.
            findPreference("pref_set_default_launcher").setOnPreferenceChangeListener((preference, value) -> {
                ((SettingsActivity) getActivity()).showSetDefaultDialog();
                return false;
            });
            findPreference("pref_enable_notification_toolbar").setOnPreferenceChangeListener((preference, value) -> {
                // Returning true lets the new value be stored after the toolbar has been shown or
                // removed.
                LauncherService.showToolbar(getActivity(), (Boolean) value);
                return true;
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            // The summary names the current home app; the row is drawn red unless it is this one.
            CheckBoxPreference row = (CheckBoxPreference) findPreference("pref_set_default_launcher");
            String current = defaultHomePackage(getActivity());
            // A null package, meaning no home activity resolved, counts as not being the default.
            boolean isDefault = getActivity().getPackageName().equals(current);
            row.setChecked(isDefault);
            row.setSummary(isDefault ? getString(R.string.application_name) : getString(R.string.pref_set_default_launcher_summary));
        }
    }
}
