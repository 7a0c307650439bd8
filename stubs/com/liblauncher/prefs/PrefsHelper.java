/*
 * Replacement for the maker's preference library: a chainable writer over named SharedPreferences.
 * Each put is applied at once, so callers that never commit still persist; commit writes synchronously.
 */
package com.liblauncher.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class PrefsHelper {
    private final Context context;

    private PrefsHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    /** The default file: the one PreferenceManager.getDefaultSharedPreferences uses. */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private SharedPreferences prefs(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public PrefsHelper putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
        return this;
    }

    public PrefsHelper putLong(String file, String key, long value) {
        prefs(file).edit().putLong(key, value).apply();
        return this;
    }

    public PrefsHelper putString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
        return this;
    }

    public PrefsHelper putStringSet(String file, String key, Set<String> value) {
        prefs(file).edit().putStringSet(key, value).apply();
        return this;
    }

    public PrefsHelper remove(String file, String key) {
        prefs(file).edit().remove(key).apply();
        return this;
    }

    /** The stored set, or an empty one. */
    public Set<String> getStringSet(String file, String key) {
        return prefs(file).getStringSet(key, new HashSet<String>());
    }

    public boolean commit(String file) {
        return prefs(file).edit().commit();
    }

    public PrefsHelper putFloat(String file, String key, float value) {
        prefs(file).edit().putFloat(key, value).apply();
        return this;
    }
}
