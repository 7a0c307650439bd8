/*
 * Loads a typeface for each entry of the preference's fonts list in the background and stores the
 * results in typefaceCache. It then refreshes the list adapter on the UI thread so rows redraw
 * with the preloaded fonts. doInBackground writes the cache that FontListAdapter reads, and
 * onPostExecute only signals the adapter.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.FontItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

final class FontLoadTask extends AsyncTask {

    final FontListPreference preference;

    private FontLoadTask(FontListPreference preference) {
        super();
        this.preference = preference;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        if (preference.fonts != null && !preference.fonts.isEmpty()) {
            // The cache is created on first use and cleared before reloading, so a rerun replaces
            // earlier entries instead of appending to them.
            if (preference.typefaceCache == null) preference.typefaceCache = new ArrayList<>();
            preference.typefaceCache.clear();
            // Results are gathered in a local list and added to the cache in one call at the end.
            List tmpList = new ArrayList<>();
            for (int i=0; i<preference.fonts.size(); i++) {
                Typeface typeface = FontUtils.loadTypeface(preference.getContext(),
                        ((FontItem) preference.fonts.get(i)).source,
                        ((FontItem) preference.fonts.get(i)).style,
                        ((FontItem) preference.fonts.get(i)).path,
                        ((FontItem) preference.fonts.get(i)).fileName,
                        ((FontItem) preference.fonts.get(i)).variant,
                        preference.fontLoadOption);
                // Fonts that fail to load are skipped, so the cache can hold fewer entries than
                // fonts.
                if (typeface != null) {
                    int textStyle = FontUtils.getTextStyle(((FontItem) preference.fonts.get(i)).style);
                    tmpList.add(new FontEntry(preference, typeface, textStyle));
                }
            }
            preference.typefaceCache.addAll(tmpList);
        }
        // With null or empty fonts nothing is loaded, and the cache is returned as it is, possibly
        // null.
        return preference.typefaceCache;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List fontEntries = (List) result;
        // Runs on the UI thread. notifyDataSetChanged makes the list call getView again for its
        // visible rows.
        if (preference.adapter != null) ((BaseAdapter) preference.adapter).notifyDataSetChanged();
        super.onPostExecute(fontEntries);
    }

    /**
     * The byte argument is ignored; this package-private constructor only forwards to the private
     * one.
     */
    FontLoadTask(FontListPreference preference, byte marker) {
        this(preference);
    }
}
