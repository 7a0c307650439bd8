/*
 * Feeds the font-choice dialog's list from the preference's fonts list, drawing each title in its
 * own font and checking the row at selectedIndex. Row count and titles come from fonts. A row's
 * typeface comes from the preference's typefaceCache, filled by FontLoadTask, when that cache has
 * entries. Otherwise it is loaded for that row through FontUtils with the preference's load
 * option. Text, font and check state are set only on freshly inflated rows.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.FontItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.FontUtils;

final class FontListAdapter extends BaseAdapter {

        final FontListPreference preference;

        FontListAdapter(FontListPreference preference) {
            super();
            this.preference = preference;
        }

        private CharSequence getItemTitle(int position) {
            // Each element of fonts is cast to FontItem, so any other element type throws
            // ClassCastException.
            return ((FontItem) preference.fonts.get(position)).title;
        }

        @Override
        public final int getCount() {
            return preference.fonts.size();
        }

        @Override
        public final Object getItem(int position) {
            return getItemTitle(position);
        }

        @Override
        public final long getItemId(int i) {
            // The row id is just its position.
            return i;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView title = null;
            CheckedTextView check = null;

            // A convertView is kept only when it is itself a CheckedTextView. Otherwise, including
            // null, a fresh row is inflated from font_listview_row and its title and check views
            // are looked up.
            if (convertView != null && (convertView instanceof CheckedTextView)) {
                // recycled row: nothing to bind
            } else {
                convertView = LayoutInflater.from(preference.getContext())
                    .inflate(R.layout.font_listview_row, parent, false);
                title = (TextView) convertView.findViewById(R.id.titleId);
                check = (CheckedTextView) convertView.findViewById(R.id.checkboxId);
            }

            if (title != null) {
                title.setText(getItemTitle(position));
                boolean typefaceSet = false;
                // prefer the typefaces preloaded by FontLoadTask
                try {
                    // The cache is read by position. An index past its end or a failed cast is
                    // caught by the empty catch below, so typefaceSet stays false and the font is
                    // loaded directly instead.
                    if (preference.typefaceCache != null && !preference.typefaceCache.isEmpty() && preference.typefaceCache.size() != 0) {
                        title.setTypeface(((FontEntry) preference.typefaceCache.get(position)).typeface,
                            ((FontEntry) preference.typefaceCache.get(position)).textStyle);
                        typefaceSet = true;
                    }
                } catch (Exception ignored) {}

                // This fallback loads the typeface during getView, on the UI thread. When
                // FontUtils returns null, the row keeps its default font.
                if (!typefaceSet){
                    Typeface typeface = FontUtils.loadTypeface(preference.getContext(),
                        ((FontItem) preference.fonts.get(position)).source,
                        ((FontItem) preference.fonts.get(position)).style,
                        ((FontItem) preference.fonts.get(position)).path,
                        ((FontItem) preference.fonts.get(position)).fileName,
                        ((FontItem) preference.fonts.get(position)).variant,
                        preference.fontLoadOption);
                    if (typeface != null) {
                        int textStyle = FontUtils.getTextStyle(((FontItem) preference.fonts.get(position)).style);
                        title.setTypeface(typeface, textStyle);
                    }
                }
                // One row is checked when selectedIndex is within range; an out-of-range index
                // leaves every row unchecked.
                check.setChecked(preference.selectedIndex == position);
            }
            return convertView;
        }
    }
