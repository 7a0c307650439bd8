/*
 * Matches drawer apps against a digit query on a loader thread. It copies launcher.allApps under
 * that list's lock, normalizes each title, and keeps an app when any word, or the whole title
 * without spaces, starts with the query once turned into digits. Results are sorted by the
 * app-name comparator.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.AsyncTaskLoader;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.LabelNormalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Finds the drawer's apps for a T9 query: the label's letters, written as keypad digits
 * (abc = 2 ... wxyz = 9), must start with the query, or one of its words must.
 */
public class AppSearchLoader extends AsyncTaskLoader<ArrayList<AppInfo>> {
    private static final String KEYS = "22233344455566677778889999";
    private final Launcher launcher;
    public String query = "";

    public AppSearchLoader(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
    }

    @Override
    protected void onStartLoading() {
        // Every start loads again at once; no earlier result is kept and delivered.
        forceLoad();
    }

    @Override
    public ArrayList<AppInfo> loadInBackground() {
        ArrayList<AppInfo> apps;
        synchronized (launcher.allApps) {
            apps = new ArrayList<>(launcher.allApps);
        }
        ArrayList<AppInfo> result = new ArrayList<>();
        for (AppInfo app : apps) {
            if (app.title == null) {
                continue;
            }
            String label = LabelNormalizer.getInstance().toSearchText(app.title.toString());
            // For example, a normalized label "google maps" yields google, maps and googlemaps, so
            // the query 6277 matches through maps and 466 through google.
            for (String word : (label + " " + label.replace(" ", "")).split(" ")) {
                // An empty query matches every app with a title, since every string starts with
                // the empty string.
                if (toDigits(word).startsWith(query)) {
                    result.add(app);
                    break;
                }
            }
        }
        Collections.sort(result, LauncherModel.getAppNameComparator());
        return result;
    }

    static String toDigits(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toLowerCase(Locale.ROOT).toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                // A letter indexes the table by its offset from 'a', digits pass through, and
                // everything else is dropped; for example, "a-1" becomes "21".
                digits.append(KEYS.charAt(c - 'a'));
            } else if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }
}
