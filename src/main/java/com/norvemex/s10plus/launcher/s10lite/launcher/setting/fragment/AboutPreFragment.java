/*
 * Builds the About settings screen from an XML preference resource and attaches a click listener
 * to each entry it finds. It also offers static helpers that open help pages or the store listing.
 * The three page openers all start HelpActivity with the same show_or_hide_title extra and differ
 * only in the switch_webview_select value they pass. rateApp opens the market page for this app's
 * own package, then records that rating happened in two places: a boolean preference and a marker
 * path under the launcher directory.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.util.Log;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.AppFileUtils2;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.HelpActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.liblauncher.prefs.PrefsHelper;

import java.io.File;
import java.io.IOException;

public class AboutPreFragment extends LauncherPreFragment {
    public static void openHelpPage(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 201);
        context.startActivity(intent);
    }

    /**
     * Identical to openHelpPage except for the switch_webview_select value; openPrivacyPolicy
     * differs again only in that value.
     */
    public static void openTermsOfService(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 205);
        context.startActivity(intent);
    }

    public static void openPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 206);
        context.startActivity(intent);
    }

    public static void rateApp(Context context) {
        // The market page is opened before any state is written, so the flags below are set
        // whether or not the user finishes a rating.
        PackageUtils.openMarketPage(context, context.getPackageName());
        // Written to the preference file named by PrefsHelper.getPrefsName for this context, under
        // key_already_rate.
        PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getPrefsName(context), "key_already_rate", true);
        // marker file remembering that the user already rated the app
        File rateDir = new File(AppFileUtils2.getLauncherDir() + "/.rate/");
        // The marker is created only when absent; an IOException is printed and swallowed, so
        // rateApp does not throw from this step.
        if (!rateDir.exists()) {
            try {
                rateDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("LONGLauncher", "logg: 1");
        super.onCreate(savedInstanceState);
        // Preferences must be inflated before findPreference can return them; each lookup below is
        // null-checked, so a key absent from preference_about is skipped.
        addPreferencesFromResource(R.xml.preference_about);
        Preference pref = findPreference("pref_about");
        if (pref != null) {
            // About, help and user guide share AboutClickListener, while terms and privacy share
            // AboutClickListener2; each entry gets its own instance bound to this fragment.
            pref.setOnPreferenceClickListener(new AboutClickListener(this));
        }
        Preference pref2 = findPreference("pref_version");
        if (pref2 != null) {
            // The title is the pref_version_title format string filled with the installed version
            // name; a tap goes to AboutRateAppClickListener, not to the listener shared by about,
            // help and user guide.
            pref2.setTitle(getString(R.string.pref_version_title, PackageUtils.getVersionName(this.activity)));
            pref2.setOnPreferenceClickListener(new AboutRateAppClickListener(this));
        }
        Preference pref3 = findPreference("pref_help");
        if (pref3 != null) {
            pref3.setOnPreferenceClickListener(new AboutClickListener(this));
        }
        Preference pref4 = findPreference("pref_terms_of_service");
        if (pref4 != null) {
            pref4.setOnPreferenceClickListener(new AboutClickListener2(this));
        }
        Preference pref5 = findPreference("pref_privacy_policy");
        if (pref5 != null) {
            pref5.setOnPreferenceClickListener(new AboutClickListener2(this));
        }
        Preference pref6 = findPreference("pref_user_guide");
        if (pref6 != null) {
            pref6.setOnPreferenceClickListener(new AboutClickListener(this));
        }
        Preference pref7 = findPreference("pref_rate");
        if (pref7 != null) {
            pref7.setOnPreferenceClickListener(new AboutShowClickListener(this));
        }
        Preference pref8 = findPreference("pref_share");
        if (pref8 != null) {
            pref8.setOnPreferenceClickListener(new AboutPageClickListener(this));
        }
        Preference pref9 = findPreference("pref_feedback");
        if (pref9 != null) {
            pref9.setOnPreferenceClickListener(new AboutFeedbackClickListener(this));
        }
    }
}
