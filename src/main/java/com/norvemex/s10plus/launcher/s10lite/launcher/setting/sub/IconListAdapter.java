/*
 * Builds the rows of an IconListPreference choice dialog from the preference's parallel arrays.
 * titles sets the row count and text. icons, summaries and itemTags are optional, but when present
 * they must be at least as long as titles. Each row shows an icon as its background, a title, a
 * summary, a prime badge and a check mark on selectedIndex.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

final class IconListAdapter extends BaseAdapter {

    final IconListPreference preference;

    IconListAdapter(IconListPreference preference) {
        super();
        this.preference = preference;
    }

    private CharSequence getItemTitle(int position)
    { return preference.titles[position]; }

    @Override
    public final int getCount() { return preference.titles.length; }

    @Override
    public final Object getItem(int position) { return getItemTitle(position); }

    @Override
    public final long getItemId(int position) { return position; }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Every row, new or reused, is fully rebound through the child views of
        // summary_listview_row.
        View row = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(preference.getContext()).
                inflate(R.layout.summary_listview_row, parent, false);
            row = convertView;
        } else row = convertView;

        ImageView icn = (ImageView) row.findViewById(R.id.iconId);
        TextView title = (TextView) row.findViewById(R.id.titleId);
        TextView summary = (TextView) row.findViewById(R.id.summaryId);
        CheckedTextView check = (CheckedTextView) row.findViewById(R.id.checkboxId);
        ImageView prime = (ImageView) row.findViewById(R.id.list_prime);
        // A layout without titleId skips all binding, and the row is returned as inflated.
        if (title != null) {
            // A null icons array hides the icon. A null entry clears any drawable left over from a
            // reused row.
            if (preference.icons == null) icn.setVisibility(View.GONE);
            else {
                if (preference.icons[position] != null) icn.setBackgroundDrawable(preference.icons[position]);
                else icn.setBackgroundDrawable(null);
            }
            title.setText(getItemTitle(position));

            // Visibility is set back to VISIBLE each time because a reused row may have been
            // hidden.
            if (preference.summaries == null) summary.setVisibility(View.GONE);
            else {
                summary.setVisibility(View.VISIBLE);
                summary.setText(preference.summaries[position]);
            }

            // When unlocked, the badge is GONE. When locked with no tags, it is INVISIBLE and
            // keeps its space. When locked with tags and showPrimeBadge set, an "isPrime" row gets
            // VISIBLE and any other row INVISIBLE; with showPrimeBadge clear, every row gets GONE.
            if (preference.primeLocked) {
                if (preference.itemTags != null) {
                    if (preference.itemTags[position] != null && preference.itemTags[position].equals("isPrime") && preference.showPrimeBadge)
                        prime.setVisibility(View.VISIBLE);
                    else if (preference.showPrimeBadge) prime.setVisibility(View.INVISIBLE);
                    else prime.setVisibility(View.GONE);
                } else prime.setVisibility(View.INVISIBLE);
            } else prime.setVisibility(View.GONE);

            // Only the row whose position equals selectedIndex is checked.
            check.setChecked(preference.selectedIndex == position);
        }
        return convertView;
    }
}
