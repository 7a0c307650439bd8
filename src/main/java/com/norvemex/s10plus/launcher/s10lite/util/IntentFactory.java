/*
 * Static helpers that build the intents for the assistant and the default browser, and ask the
 * package manager which activity would answer a web or voice search. Every call queries the
 * package manager afresh, and nothing is kept between calls.
 */
package com.norvemex.s10plus.launcher.s10lite.util;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

/**
 * The system intents the launcher's actions start, and the activities that answer a web search and a
 * voice search on this device.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    /** The activity that answers a web search, or null when none does. */
    public static ComponentName resolveSearch(Context context) {
        // The package manager returns null when no activity matches the intent, so callers must
        // handle a null answer.
        return new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "")
                .resolveActivity(context.getPackageManager());
    }

    /** The activity that answers a voice search, or null when none does. */
    public static ComponentName resolveVoiceSearch(Context context) {
        // Uses the speech recognizer's web-search action, so only apps that accept a voice search
        // match.
        return new Intent(RecognizerIntent.ACTION_WEB_SEARCH).resolveActivity(context.getPackageManager());
    }

    /** The assistant; openAssistant falls back to the web search where nothing answers it. */
    public static Intent createSearchIntent(Activity activity) {
        // The new-task flag lets the intent be started from any context.
        return new Intent(Intent.ACTION_ASSIST).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The app the user set as the default for the home button's "default app": the default
     * browser, or null when none is set.
     */
    public static Intent createDefaultAppIntent(Activity activity) {
        Intent browse = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://"));
        // Resolving a plain web link with MATCH_DEFAULT_ONLY finds the browser set as default.
        // When no default is set, the answer can come from the "android" package, the platform's
        // own chooser, and that case is treated like no match.
        ResolveInfo info = activity.getPackageManager().resolveActivity(browse, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        // Returns the browser's launch intent, which is null if that package has no launcher
        // activity.
        return activity.getPackageManager().getLaunchIntentForPackage(info.activityInfo.packageName);
    }
}
