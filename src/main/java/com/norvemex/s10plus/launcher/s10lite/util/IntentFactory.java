package com.norvemex.s10plus.launcher.s10lite.util;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;

/**
 * The activities that answer a web search and a voice search on this device.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    /** The activity that answers a web search, or null when none does. */
    public static ComponentName resolveSearch(Context context) {
        return new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "")
                .resolveActivity(context.getPackageManager());
    }

    /** The activity that answers a voice search, or null when none does. */
    public static ComponentName resolveVoiceSearch(Context context) {
        return new Intent(RecognizerIntent.ACTION_WEB_SEARCH).resolveActivity(context.getPackageManager());
    }
}
