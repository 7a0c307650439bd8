/*
 * Starts a web search after an operation completes, first showing a one-time notice dialog when
 * the settings ask for it. onComplete either shows that dialog or calls startGoogleSearch
 * directly. The dialog's button listener saves the setting and then calls back into
 * startGoogleSearch. startGoogleSearch tries the Google app's search action first and then the
 * system's global search activity, recording success in the static Launcher.searchLaunched flag
 * that other code shares.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class GoogleSearchLauncher implements CompletionCallback {
    final Launcher launcher;

    GoogleSearchLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    final void startGoogleSearch() {
        try {
            PackageManager pm = this.launcher.getPackageManager();
            String pkgGoogleSearch = "com.google.android.googlequicksearchbox";

            // Prefer the Google app's search when it is installed
            if (pm.getLaunchIntentForPackage(pkgGoogleSearch) != null) {
                Intent intentGoogleSearch = new Intent();
                intentGoogleSearch
                        .setAction("com.google.android.googlequicksearchbox.GOOGLE_SEARCH");
                intentGoogleSearch.addCategory(Intent.CATEGORY_DEFAULT);
                intentGoogleSearch.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    this.launcher.startActivity(intentGoogleSearch);
                    // The flag is set only after startActivity returns; an exception from the
                    // launch is swallowed, so the fallback below can still be tried.
                    Launcher.searchLaunched = true;
                } catch (Exception ex) {
                }
            }

            // This check reads the shared static flag rather than a local result, so its value
            // also reflects any other code that sets it.
            if (!Launcher.searchLaunched) {
                // Fall back to the system's global search activity
                SearchManager searchManager = (SearchManager) this.launcher
                        .getSystemService(Context.SEARCH_SERVICE);
                // Any exception from this lookup or launch is caught by the outer handler and
                // ignored, which leaves the flag unchanged and starts nothing.
                ComponentName globalSearchActivity = searchManager
                        .getGlobalSearchActivity();

                Intent intentGlobal = new Intent();
                intentGlobal.setComponent(globalSearchActivity);
                this.launcher.startActivity(intentGlobal);
                Launcher.searchLaunched = true;
            }

        } catch (Exception ex) {
        }
    }

    @Override
    public final void onComplete() {
        // When the notice is due, the search is not started here; it waits for the dialog's
        // button.
        if (LauncherSettings.shouldShowGoogleSearchNotice(this.launcher)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.launcher,
                    R.style.HoloLightAlertDialog);
            builder.setTitle(R.string.notice)
                    .setMessage(R.string.open_google_first_time_message)
                    .setPositiveButton(R.string.got_it,
                            new GoogleSearchDialogClickListener(this))
                    .setCancelable(false);
            launcher.searchNoticeDialog = builder.show();
            this.launcher.onSearchNoticeShown();
        } else {
            startGoogleSearch();
        }
    }
}
