/*
 * Filters the search view's app list on a background thread and publishes the matches back into
 * the view's filteredApps list. It matches a lowercased query against each title and its
 * LabelNormalizer search text in a fixed order: whole-title prefixes and compact forms, then word
 * prefixes, then word initials, then the start of each later word in the compact text. The first
 * test that passes adds the app once. The source list is read only under the view's lock, and
 * publishResults swaps the list in and tells the owning adapter to refresh.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.widget.Filter;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.LabelNormalizer;

import java.util.ArrayList;

final class AppFilter extends Filter {

    private AppFilter(SearchResultsAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * The byte argument is not used; this overload only forwards to the private constructor.
     */
    AppFilter(SearchResultsAdapter adapter, byte marker) {
        this(adapter);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();
        // An empty or null query returns a copy of every result, taken under the shared lock so
        // the worker thread never iterates a list the view is changing.
        if (charSequence == null || charSequence.length() == 0) {
            synchronized (adapter.view.lock) {
                ArrayList<AppInfo> list = new ArrayList<>(adapter.view.results);
                results.values = list;
                results.count = list.size();
            }
        } else {
            String str = charSequence.toString().toLowerCase();
            ArrayList<AppInfo> list;
            // Only the copy is made under the lock; the slower matching below runs on the snapshot
            // without holding it.
            synchronized (adapter.view.lock) {
                list = new ArrayList<>(adapter.view.results);
            }
            int size = list.size();
            ArrayList<AppInfo> filterList = new ArrayList<>();

            // A failure on one label ends the search; matches found so far are kept
            try {
                for (int i = 0; i < size; i++) {
                    AppInfo info = (AppInfo) list.get(i);
                    String charSequence2 = info.title.toString().toLowerCase();

                    String converted = LabelNormalizer.getInstance().toSearchText(charSequence2).toLowerCase();

                    String charSequence3 = charSequence2.trim().replaceAll(" ", "");
                    String compact = converted.trim().replaceAll(" ", "");

                    // The raw title uses contains, while the other three tests need a prefix. For
                    // example, the query "map" matches "Google Maps" here because "googlemaps"
                    // contains "map".
                    if (charSequence2.startsWith(str) || converted.startsWith(str) || charSequence3.contains(str) || compact.startsWith(str)) {
                        filterList.add(info);
                    } else {
                        String[] strArray = charSequence2.split(" ");
                        String[] strArray2 = converted.split(" ");
                        boolean isAdd = false;

                        // One index walks the title words first, then the normalized words; for
                        // example, 2 title words plus 2 normalized words give indexes 0–3, and
                        // index 2 reads strArray2[0].
                        for (int i3 = 0; i3 < (strArray.length + strArray2.length); i3++) {
                            if (i3 < strArray.length) {
                                if (strArray[i3].startsWith(str)) {
                                    filterList.add(info);
                                    isAdd = true;
                                    break;
                                }
                            } else {
                                if (strArray2[i3 - strArray.length].startsWith(str)) {
                                    filterList.add(info);
                                    isAdd = true;
                                    break;
                                }
                            }
                        }

                        if (!isAdd) {
                            String initials = ""; // 填充首字;
                            // Joins the first letter of each non-empty normalized word. For
                            // example, "google maps" gives "gm", so the query "gm" matches.
                            for (int i2 = 0; i2 < strArray2.length; i2++) {
                                if (strArray2[i2].length() > 0) {
                                    initials += String.valueOf(strArray2[i2].substring(0, 1));
                                }
                            }
                            if (initials.contains(str)) {
                                filterList.add(info);
                                isAdd = true;
                            }
                        }

                        if (!isAdd) {
                            // Try matching from the start of each following word
                            for (int i4 = 0; i4 < strArray2.length - 1; i4++) {
                                int length = strArray2[i4].length();
                                if (length > 0) {
                                    compact = compact.substring(length, compact.length());
                                    if (compact.startsWith(str)) {
                                        filterList.add(info);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            results.values = filterList;
            results.count = filterList.size();
        }
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Runs on the UI thread; a null result is replaced with an empty list so the adapter's
        // getCount can call size() on it.
        adapter.view.filteredApps = (ArrayList) filterResults.values;
        if (adapter.view.filteredApps == null) {
            adapter.view.filteredApps = new ArrayList<>();
        }

        // No matches invalidates the list instead of only reporting a change.
        if (filterResults.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

    final SearchResultsAdapter adapter;

}
